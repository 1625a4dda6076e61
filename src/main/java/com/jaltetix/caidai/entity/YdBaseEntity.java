/*
 * Base class for list items that carry their own row state. A view type, compared against
 * VIEW_TYPE constants reached through Constant, tells whether the row shows data, loading more, an
 * empty notice, a first load or see more. Each instance also keeps its own placeholder texts and
 * dp heights, which callers may override.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class YdBaseEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Page-position id kept apart from any id field that a subclass declares; it defaults to 0.
	 */
	private int _idForPage;
	
	public int getIdForPage() {
		return _idForPage;
	}
	public void setIdForPage(int id) {
		_idForPage = id;
	}
	
	private String _nothingText = "没有数据";
	public String getNothingText() {
		return _nothingText;
	}
	public void setNothingText(String text) {
		_nothingText = text;
	}
	
	private String _loadingText = "正在加载";
	public String getLoadingText() {
		return _loadingText;
	}
	public void setLoadingText(String text) {
		_loadingText = text;
	}
	
	/**
	 * Defaults to 0. Each isType check returns true only when this field equals its one constant,
	 * so a value that matches no constant leaves all five checks false.
	 */
	private int viewType = 0;
	public int getViewType() {
		return viewType;
	}
	public void setViewType(int type) {
		viewType = type;
	}
	
	/**
	 * All three heights are in dp and default to 100, for the loading, first-load and empty rows.
	 */
	private int _loadingHeightDp = 100;
	public int getLoadingHeightDp() {
		return _loadingHeightDp;
	}
	public void setLoadingHeightDp(int height) {
		_loadingHeightDp = height;
	}
	
	private int _firstloadHeightDp = 100;
	public int getFirstLoadHeightDp() {
		return _firstloadHeightDp;
	}
	public void setFirstLoadHeightDp(int height) {
		_firstloadHeightDp = height;
	}
	
	private int _nothingHeightDp = 100;
	public int getNothingHeightDp() {
		return _nothingHeightDp;
	}
	public void setNothingHeightDp(int height) {
		_nothingHeightDp = height;
	}
	
	public boolean isTypeLoadingMore() {
		return viewType == VIEW_TYPE_LOADING_MORE;
	}
	
	public boolean isTypeNothing() {
		return viewType == VIEW_TYPE_NOTHING;
	}
	
	public boolean isTypeFirstLoad() {
		return viewType == VIEW_TYPE_FIRST_LOAD;
	}

	public boolean isTypeNormal() {
		return viewType == VIEW_TYPE_DATA;
	}
	
	public boolean isTypeSeeMore() {
		return viewType == VIEW_TYPE_SEE_MORE;
	}

	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean selected;
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
