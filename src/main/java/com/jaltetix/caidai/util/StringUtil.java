/*
 * Text helpers for the UI: HTML and span formatting of color, size and images, checks for phone,
 * email and landline strings, and number grouping or a 万 suffix. It also measures and cuts text by
 * byte width or pixel width, wraps text into lines for drawing, and escapes line breaks and
 * quotes. The methods are independent statics. Span helpers either build a new SpannableString or
 * change the one passed in and return it, so calls can stack spans on one object.
 */
package com.jaltetix.caidai.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 格式化附近人名称与性别
     * @return
     */
    public static Spanned formatNearbyString(String age,int sex){
        String html ="";
        // sex 0 gives the pink 女 marker; any other value, including unknown codes, gives the blue
        // 男 marker.
        if (sex == 0){
            html = "<font color='white'>%s</font><font color='#ff0096'>%s</font>";
            return Html.fromHtml(String.format(html,age,"女"));
        }else {
            html = "<font color='white'>%s</font><font color='#0084ff'>%s</font>";
            return Html.fromHtml(String.format(html,age,"男"));
        }
    }

    /**
     * 格式化带颜色的字符串
     * @param key
     * @param html
     * @param clorKey
     * @return
     */
    public static Spanned formatColorString(String key, String html, String clorKey){
        // With a color, key is wrapped in a font tag first; html must hold a %s that receives key,
        // e.g. "Total %s" with key "5" and "#ff0000" renders 5 in red.
        if(!TextUtils.isEmpty(clorKey))
            key = "<font color='" + clorKey + "'>" + key + "</font>";
        return Html.fromHtml(String.format(Locale.getDefault(), html, key));
    }

    /**
     * 格式化带颜色的字符串
     * @param key
     * @param html
     * @return
     */
    public static Spanned formatColorString(String key, String html){
        return formatColorString(key,html,null);
    }


    /**
     * 判断字符串是否是手机号码
     * @param input
     * @return
     */
    public static boolean isMobile(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        // Must be exactly "1" followed by ten digits; spaces, dashes or a country prefix make it
        // fail.
        String str = "1\\d{10}";
        Pattern pt = Pattern.compile(str);
        Matcher matcher = pt.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 邮箱
     * @param input
     * @return
     */
    public static boolean isEmail(String input){
        if (TextUtils.isEmpty(input)){
            return false;
        }
        String str = "[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+";
        Pattern pt = Pattern.compile(str);
        Matcher matcher = pt.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否是固定电话号码
     * @param input
     * @return
     */
    public static boolean isTel(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        // Two to four digits, one or more hyphens, then seven or eight digits, e.g.
        // "010-12345678"; without a hyphen it fails.
        String str = "\\d{2,4}-+\\d{7,8}";
        Pattern pt = Pattern.compile(str);
        Matcher matcher = pt.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }


    /**
     * 分割字符串 几个一分块
     * @param input
     * @return
     */
    public static String splitNumber(String input) {
        StringBuilder strBuilder = new StringBuilder(input);
        // count is the number of commas needed: a length of 7 needs (7-1)/3 = 2.
        int count = (strBuilder.length() - 1) / 3;

        int mod;
        // mod is the size of the leading group, 1 to 3 chars; an empty string gets mod 3 and count
        // 0, so it comes back unchanged.
        if (strBuilder.length() % 3 == 0) {
            mod = 3;
        } else {
            mod = strBuilder.length() % 3;
        }
        for (int i = 1; i <= count; i++) {
            // Commas are placed from the rightmost position leftward so earlier inserts don't
            // shift later ones: "1234567" gets a comma at 4 ("1234,567") and then at 1
            // ("1,234,567").
            strBuilder.insert((count - i) * 3 + mod, ",");
        }
        // When the sign forms the whole leading group, as in "-123456" giving "-,123,456", this
        // turns the result into "-123,456".
        return strBuilder.toString().replace("-,","-");
    }

    /**
     * 分割字符串  几个一分块
     * @param input
     * @return
     */
    public static String splitNumber(int input) {
        // A negative number keeps its sign, e.g. -1234567 gives "-1,234,567".
        return splitNumber(String.valueOf(input));
    }

    /**
     * 分割字符串  几个一分块
     * @param input
     * @return
     */
    public static String splitNumber(long input) {
        return splitNumber(String.valueOf(input));
    }

    /**
     * 将金额增加中文万字样
     * @param input
     * @return
     */
    public static String addChs10000(String input) {
        String result = input;
        // Only a string ending in "0000" is shortened: "120000" gives "12万", while "12000" and
        // "100001" stay unchanged.
        if (input.lastIndexOf("0000") != -1 && ((input.lastIndexOf("0000") + 4) == input.length())) {
            result = input.substring(0, input.length() - 4) + "万";
        }
        return result;
    }

    /**
     * 将金额增加中文万字样
     * @param input
     * @return
     */
    public static String addChs10000(long input) {
        return addChs10000(String.valueOf(input));
    }

    /**
     * 将金额增加中文万字样
     * @param input
     * @return
     */
    public static String addChs10000(int input) {
        return addChs10000(String.valueOf(input));
    }

    /**
     * 评估一个字符串的显示宽度
     * @param s
     * @return
     */
    public static int getWordCount(String s)
    {
        int length = 0;
        // Each char outside 0x00-0xFF, such as a Chinese character, becomes two asterisks and so
        // counts as width 2: "ab中" measures 4.
        String s1 = s.replaceAll("[^\\x00-\\xff]", "**");
        length = s1.length();
        return length;
    }

    /**
     * 截取指定字节长度字符串
     * @param input 原始字符串
     * @param length 需要的<b>字节</b>长度
     * @return String
     */
    public static String getByteLengthWord(String input,int length)
    {
        String result = "";
        String resultByte = "";
        // Splitting on the empty pattern gives single characters; any empty piece would add
        // nothing to either result.
        String[] ss = input.split("");
        for(String s : ss){
            String temp = s.replaceAll("[^\\x00-\\xff]", "**");
            resultByte += temp;
            // Stops before the char that would push the width past length: "a中b" with length 2
            // gives "a", because adding 中 makes the width 3.
            if(resultByte.length()>length)break;
            result += s;
        }
        return result;
    }

    /**
     * 输入金额 value 过滤。
     * @param view
     * @return
     */
    public static String validValue(EditText view) {
        String a = view.getText().toString().trim();
        // Removes commas, spaces, both quote kinds and every dot, so "1,234.50" becomes "123450".
        a = a.replaceAll(",| |'|\"|\\.", "");
        return a;
    }

    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img){
        // Width 0 makes the overload below use the drawable's own size.
        return insertImg(spannableString, tag, img, 0, 0);
    }

    /**
     * 插入一个图片
     *
     * @param spannableString
     * @param tag 关键字tag(在内容里找这个字符串，用图片代替)
     * @param img
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img, int width, int height){
        // Only width is tested: width 0 uses the intrinsic size even when height is non-zero,
        // otherwise width and height are applied as given.
        if(width == 0 ){
            img.setBounds(0, 0, img.getIntrinsicWidth(),img.getIntrinsicHeight());
        }else {
            img.setBounds(0,0,width,height);
        }
        ImageSpan isTip = new ImageSpan(img, DynamicDrawableSpan.ALIGN_BASELINE);
        // Only the first occurrence of tag is replaced, and tag must be present in the text.
        spannableString.setSpan(isTip, spannableString.toString().indexOf(tag),
                spannableString.toString().indexOf(tag) + tag.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 插入一个图片
     *
     * @param spannableString
     * @param tag 关键字tag(在内容里找这个字符串，用图片代替)
     * @param img
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, String tag, Drawable img, int spanAligment){
        img.setBounds(0, 0, img.getIntrinsicWidth(),img.getIntrinsicHeight());
        // spanAligment goes straight to ImageSpan, e.g. DynamicDrawableSpan.ALIGN_BOTTOM or
        // ALIGN_BASELINE.
        ImageSpan isTip = new ImageSpan(img, spanAligment);
        spannableString.setSpan(isTip, spannableString.toString().indexOf(tag),
                spannableString.toString().indexOf(tag) + tag.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 插入一个图片
     * @param spannableString
     * @param img
     * @return
     */
    public static SpannableString insertImg(SpannableString spannableString, Drawable img){
        img.setBounds(0, 0, img.getIntrinsicWidth(),img.getIntrinsicHeight());
        ImageSpan isTip = new ImageSpan(img, DynamicDrawableSpan.ALIGN_BASELINE);
        // Covers only the last character, so the string must not be empty.
        spannableString.setSpan(isTip, spannableString.length()-1,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 改变字符串中一部分字体的颜色（全局 一部分）
     * @param content
     * @param start
     * @param end
     * @param color
     * @return
     */
    public static SpannableString changeColor(String content, int start, int end, String color) {
        // start and end are char indexes with end exclusive; Color.parseColor accepts forms like
        // "#ff0096" and throws IllegalArgumentException for strings it can't parse.
        SpannableString stringBuilder = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 改变字符串中一部分字体的颜色（全局 一部分）
     * @param content
     * @param start
     * @param end
     * @param color
     * @return
     */
    public static SpannableString changeColor(String content, int start, int end, int color) {
        SpannableString stringBuilder = new SpannableString(content);
        // color is an ARGB int, not a color resource id.
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 改变字符串中一部分字体的颜色（局部 部分）
     * @param stringBuilder
     * @param start
     * @param end
     * @param color
     * @return
     */
    public static SpannableString changeColor(SpannableString stringBuilder,int start, int end, String color){
        // Adds the span to the caller's string in place, so several calls can layer colors on one
        // SpannableString.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 文字超过给定宽度时，截取能容纳的文字，然后在后面添加 " …"
     */
    public static String getEllipsisWords(float contentWidth,String words,Paint p,boolean needHandle){
        String newWords = words;
        String ellipsis = " …";

        // Text of length 0 or 1, or needHandle false, is returned unchanged. Otherwise prefixes
        // are tried from the full length downward, and the first prefix plus " …" narrower than
        // contentWidth wins. The ellipsis is added even when the whole text fits. If no prefix
        // fits, the original text is returned.
        if(words.length()>1&&needHandle){
            for(int index=words.length();index>0;index--){
                String w = words.substring(0, index)+ellipsis;
                if(p.measureText(w)<contentWidth){
                    newWords = w;
                    break;
                }
            }
        }

        return newWords;
    }

    /**
     * 改变字符串中一部分字体的大小（全局 部分）SizeTimes 字号的缩放比例
     * @param content
     * @param start
     * @param end
     * @param SizeTimes
     * @return
     */
    public static SpannableString changeSize(String content, int start, int end, Float SizeTimes) {
        SpannableString stringBuilder = new SpannableString(content);
        // SizeTimes scales the current text size, so 1.5f renders at 150%.
        RelativeSizeSpan span = new RelativeSizeSpan(SizeTimes);
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 改变字符串中一部分字体的大小（局部 部分）
     * @param stringBuilder
     * @param start
     * @param end
     * @param SizeTimes
     * @return
     */
    public static SpannableString changeSize(SpannableString stringBuilder, int start, int end, Float SizeTimes) {
        // In-place variant: the span is added to the given string, which is then returned.
        RelativeSizeSpan span = new RelativeSizeSpan(SizeTimes);
        stringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 分割字符串
     *
     * @param str
     *            字符串
     * @param p
     *            画笔
     * @param contentWidth
     *            内容所占宽度
     * @param contentHeight
     *            内容的高度
     * @param charSpace
     *            行间的间距
     * @return
     */
    public static List<String> getDrawText(String str, Paint p, float contentWidth,
                                           float contentHeight, float charSpace) {
        List<String> strs = new ArrayList<>();
        // Null or empty str gives an empty list.
        if (!TextUtils.isEmpty(str)) {
            String content = str;

            int lengthIndex = 0;
            String subStr = "";
            String leftText = null;
            float top = 0;
            // This stays 0, so top < iconAreaSize never holds and every row is contentWidth wide.
            float iconAreaSize = 0.0f;   //ICON所占区域
            float rowWidth;

            // 通过FontMetrics.descent和ascent获得行高
            Paint.FontMetrics fm = p.getFontMetrics();
            // Each emitted row moves top down by charHeight + charSpace.
            float charHeight = fm.descent - fm.ascent;

            boolean lastCharIsLineBreak = false;
            // leftText starts as null so the first pass always runs; the loop ends when the
            // remaining text is "" or the height check breaks.
            while (!"".equals(leftText)) {
                // 判断是否到了区域的下边
                if (top < iconAreaSize) {
                    // 需要考虑右边ICON所占区域
                    rowWidth = contentWidth - iconAreaSize;
                } else {
                    // ICON的下边已过，所以ICON区域可以不再考虑
                    rowWidth = contentWidth;
                    // 如果剩余的内容高度画不下了，那么中断整个循环，结束
                    if (top + charHeight > contentHeight + charHeight + charSpace) {
                        // The test reduces to top > contentHeight + charSpace. With contentHeight
                        // 100, charHeight 20 and charSpace 5, rows start at 0, 25, 50, 75 and 100,
                        // and the sixth at 125 ends the loop.
                        break;
                    }
                }

                // A leading newline is taken alone as one char, without measuring.
                if (content.startsWith("\n")) {
                    subStr = "\n";
                    lengthIndex = 1;
                }else{
                    // 1.计算能容纳多少个字符
                    lengthIndex = p.breakText(content, true, rowWidth, null);
                    // 2.截取能容纳的字符数
                    subStr = content.substring(0, lengthIndex);
                }
                // 3.查找换行
                if (subStr.equals("\n")) {
                    // A \n right after another \n adds an empty row, and the flag stays set. A
                    // first \n only sets the flag, since the text row before it already ended
                    // there. So "a\n\n\nb" gives "a", "", "", "b", and a single leading \n adds no
                    // row.
                    if (lastCharIsLineBreak) {
                        // 如果两个\n中间没有文字，说明行为空，应该留出一行的位置
                        top += charHeight + charSpace;
                        strs.add("");
                    } else {
                        lastCharIsLineBreak = true;
                    }
                    // 4.剩余字符
                    content = content.substring(lengthIndex);
                    leftText = content;
                    // continue skips the add and the top step below, so a line break by itself
                    // takes no height.
                    continue;
                } else {
                    // 判断是否是最后一行，
                    if (subStr.equals(content)) {
                        // 1.是
                        // 2.判断是否有手动添加的换行符
                        if (subStr.contains("\n")) {
                            // On the final chunk, cut at the first \n; content keeps that \n so
                            // the next pass handles it as a break.
                            int breakIndex = subStr.indexOf("\n");
                            subStr = subStr.substring(0, breakIndex);
                            content = content.substring(breakIndex);
                        } else {
                            // The whole remainder fits, so this is the last row and the emptied
                            // content ends the loop.
                            content = "";
                        }
                    } else {
                        // 1.否
                        // 2.判断是否有换行符
                        if (subStr.contains("\n")) {
                            // content is later advanced only to this \n, leaving it for the next
                            // pass.
                            int breakIndex = subStr.indexOf("\n");
                            subStr = subStr.substring(0, breakIndex);
                        } else {
                            // 1.否，说明是此行在（超长）中间部分被截断的，为了内容连接完整性，将指向下一行
                            // 2.判断是否有空格
                            int spaceIndex = subStr.lastIndexOf(" ");
                            // Word wrap: break after the last space in the chunk and keep the
                            // space on this row; with no space the row ends wherever breakText
                            // stopped.
                            if(spaceIndex != -1){//如果有空格
                                subStr = subStr.substring(0, spaceIndex + 1);
                            }
                        }
                        // 3.剩余字符
                        content = content.substring(subStr.length());

                    }
                }
                // 4.添加到集合中
                strs.add(subStr);

                top += charHeight + charSpace;
                // Cleared so the \n that ends this text row isn't counted as a blank row.
                lastCharIsLineBreak = false;
                leftText = content;
            }
        }
        return strs;
    }

    private static boolean isSpecialImageUrl(String url){
        //_org 原图链接  _mc 小图链接  _fc 大图链接
        String format = "(.*_org\\..*$|.*_fc\\..*$|.*_mc\\..*$)";
        Pattern pattern = Pattern.compile(format);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }


    public static String secondToMinute(int second){
        String mi = "";
        // 5 gives "00:05", 42 gives "00:42" and 60 gives "1:00"; above a minute the minutes are
        // not padded, so 125 gives "2:05" and 3600 gives "60:00".
        if(second < 10){
            mi = "00:0" + String.valueOf(second);
        }else if(second < 60){
            mi = "00:" + String.valueOf(second);
        }else if(second == 60){
            mi = "1:00";
        }else{
            mi = String.valueOf(second / 60) + ":" + (second % 60 < 10 ? "0" : "") + String.valueOf(second % 60);
        }
        return mi;
    }

    /**
     * 手机号四位隐藏
     * @param phone
     * @return
     */
    public static String getHidePhone(String phone){
        // Over four chars, the output is always seven asterisks plus the last four, whatever the
        // length; four chars or fewer come back unchanged.
        if(phone.length() > 4){
            return "*******" + phone.substring(phone.length() - 4, phone.length());
        }else{
            return phone;
        }
    }

    /**
     * 获得等级图标ID
     * @param context
     * @param vip
     * @param svip
     * @return
     */
    public static int getVipDrawid(Context context, int vip, int svip) {
        int vipdraw = 0;
        // Any non-zero svip takes precedence over vip: a negative svip selects the "_hui" name, a
        // positive one the plain svip name, and only svip 0 uses "vip" + vip. The built name goes
        // to SystemUtil.getDrawableIndex, and its result is returned.
        if (svip < 0) {
            vipdraw = SystemUtil.getDrawableIndex(context, "svip"  + (svip)+"_hui");
        } else if (svip > 0){
            vipdraw = SystemUtil.getDrawableIndex(context, "svip"+ svip);
        } else {
            vipdraw = SystemUtil.getDrawableIndex(context, "vip" + vip);
        }
        return vipdraw;
    }

    /**
     * 转义回车、换行及引号
     * @param str
     * @return
     */
    public static String encodeStr(String str){
        // Each CR, LF and quote becomes a bracketed token, e.g. "a\nb" becomes "a[kww_n]b"; a
        // round trip holds only if the text has no literal [kww_…] tokens, since those pass
        // through here and are converted by decodeStr.
        return str.replace("\r", "[kww_r]").replace("\n", "[kww_n]").replace("\'", "[kww_dan]").replace("\"", "[kww_shuang]");
    }

    /**
     * 还原 encodeStr 转义的字符
     * @param str
     * @return
     */
    public static String decodeStr(String str){
        // The tokens don't overlap each other, so the order of these replacements doesn't change
        // the result.
        return str.replace("[kww_r]", "\r").replace("[kww_n]", "\n").replace("[kww_dan]", "\'").replace("[kww_shuang]", "\"");
    }


    public static String makeChsNum(int i){
        String[] strings = new String[]{"零","一","二","三","四","五","六","七","八","九","十"};
        // Only 0 to 10 are valid, e.g. 3 gives 三; any other value throws
        // ArrayIndexOutOfBoundsException.
        return strings[i];
    }
}
