/*
 * Wraps the single path string of one goods detail image, read-only.
 */
package com.tordetec.common.entites;

public class GoodsDetailImages {
    private String path;

    public String getPath() {
        return path;
    }
}
