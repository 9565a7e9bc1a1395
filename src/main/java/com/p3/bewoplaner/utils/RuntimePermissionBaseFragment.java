/*
 * Base fragment that asks for one runtime permission at a time and reports the outcome through two
 * abstract callbacks keyed by request code. requestPermission calls onPermissionGranted right away
 * if the permission is already held. Otherwise the system's answer arrives in
 * onRequestPermissionsResult, which routes it to the grant or deny callback.
 */
package com.p3.bewoplaner.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public abstract class RuntimePermissionBaseFragment extends Fragment {

    protected static final int MY_STORAGE_PERMISSION = 1;

    public void requestPermission(String permission, int requestCode) {
        if(permissionGranted(permission)) {
            onPermissionGranted(requestCode);
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    private boolean permissionGranted(String permission) {
        // Returns false while the fragment has no activity, so a detached fragment never takes the
        // immediate-grant path.
        return getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), permission)
                == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first result is read, matching the single-permission array sent above. An empty
        // array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }
}
