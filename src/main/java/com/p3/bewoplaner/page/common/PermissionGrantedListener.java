/*
 * Callback that receives the request code once the requested permissions are all granted.
 */
package com.p3.bewoplaner.page.common;

public interface PermissionGrantedListener {
    void onPermissionsGranted(int requestCode);
}
