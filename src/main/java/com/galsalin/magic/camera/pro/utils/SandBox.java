package com.galsalin.magic.camera.pro.utils;

/**
 * The record of one sticker layer: its alpha, its tag and its view.
 */
public class SandBox {
    public int alpha;
    public String tag;
    public ViewSize view;
}
