/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.cybevik.hd.huaweip10.wallpaper4k.wallpaper.p10.permission.C2D_MESSAGE";
    }
}
