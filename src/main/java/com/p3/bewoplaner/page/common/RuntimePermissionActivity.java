/*
 * Base activity that requests Android runtime permissions and reports success through a listener.
 * requestAppPermissions stores the listener and a message string for the request code. It then
 * either calls the listener at once, shows a rationale dialog first, or asks the system directly.
 * The system answer comes back in onRequestPermissionsResult, which calls the listener or offers
 * the app settings page. onCreate must run before requestAppPermissions, because onCreate creates
 * the message map.
 */
package com.p3.bewoplaner.page.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;

import com.p3.bewoplaner.R;
import com.p3.bewoplaner.utils.DialogHandler;

public abstract class RuntimePermissionActivity extends AppCompatActivity {

    /**
     * Only one listener is held for all requests, so a new request replaces the listener of any
     * request still waiting for its answer.
     */
    private PermissionGrantedListener mPermissionGrantedListener;
    /**
     * Maps each request code to the string resource shown in both the rationale dialog and the
     * denial dialog.
     */
    private SparseIntArray mErrorString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mErrorString = new SparseIntArray();
    }

    public void requestAppPermissions(final String[] requestedPermissions, final int stringId, final int requestCode, @NonNull PermissionGrantedListener permissionGrantedListener) {
        mPermissionGrantedListener = permissionGrantedListener;
        // Reusing a request code overwrites its earlier message.
        mErrorString.put(requestCode, stringId);

        int permissionCheck = 0;
        boolean shouldShowRequestPermissionRationale = false;
        for (String permission : requestedPermissions) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only if
            // every permission is granted. For example, one granted and one denied gives 0 + -1 =
            // -1. An empty array also leaves 0 and goes straight to the listener.
            permissionCheck += ContextCompat.checkSelfPermission(this, permission);
            // One permission needing a rationale is enough to show the dialog; the short-circuit
            // skips the remaining checks once this is true.
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // If permissionCheck is 0, then permission was granted
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale) {
                // The click handler passed here asks the system for the permissions, so the result
                // still arrives through onRequestPermissionsResult.
                Dialog dialog = DialogHandler.createNoTitleDialog(this, stringId, true, R.string.permission_grant, (dialogInterface, i) -> requestPermissionCorrectly(requestedPermissions, requestCode));
                dialog.show();
            } else {
                requestPermissionCorrectly(requestedPermissions, requestCode);
            }
        } else {
            mPermissionGrantedListener.onPermissionsGranted(requestCode);
        }
    }

    // Asks the system for the given permissions
    protected void requestPermissionCorrectly(final String[] requestedPermissions, final int requestCode) {
        ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SparseIntArray.get returns 0 for a missing key, so request codes never registered here,
        // or registered with string id 0, are ignored.
        if (mErrorString.size() == 0 || mErrorString.get(requestCode) == 0) {
            //not requested for any permissions
            return;
        }

        int permissionCheck = 0;
        // Sums the results with the same 0-means-granted rule used when checking.
        for (int check : grantResults) {
            permissionCheck += check;
        }
        // If permission is granted, listener is called. Otherwise a dialog offers to open the app settings
        if (grantResults.length > 0 && permissionCheck == 0) {
            // An empty grantResults, as when the request is interrupted, also sums to 0; that is
            // why the length check comes first.
            mPermissionGrantedListener.onPermissionsGranted(requestCode);
        } else {
            Dialog dialog = DialogHandler.createNoTitleDialog(this, mErrorString.get(requestCode), true, R.string.permission_enable, (dialogInterface, i) -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI opens the details page of this app rather than the general
                // settings list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Keeps the settings screen out of the back stack and recents, so the user returns
                // here afterwards.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            });
            dialog.show();
        }
    }
}
