/*
 * Wraps an HTML fragment in a full page with a device-width viewport that blocks zoom, 8 px side
 * padding, wrapping of long words and images scaled down to the screen width.
 */
package com.example.smallponyshop.utils;

/**
 * 商品详情HTML片段包装成适合手机显示的整页
 */
public class HtmlUtils {

    /** @param textSize 正文字号(px) */
    public static String getHtml1(String content, int textSize) {
        // A null content gives an empty body; any other content is inserted as raw HTML.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0 8px;font-size:" + textSize + "px;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;display:block;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
