/*
 * Checks write-external-storage permission for a VideoDetailFragment and then starts its thumbnail
 * or video download, asking for the permission first when it is missing. Request code 0 belongs to
 * the thumbnail path and 1 to the download path. onPermissionResult maps each code back to the
 * same fragment method once every grant succeeded, and does nothing for any other code.
 */
package app.main;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {
    /**
     * Both arrays hold the same single permission, so granting it for one path also satisfies the
     * other path's check.
     */
    public static final String[] thumbPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] downloadPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestThumbPermission(VideoDetailFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), thumbPermissions))
            fragment.startDownloadManager();
        else fragment.requestPermissions(thumbPermissions, 0);
    }

    public static void requestDownloadPermission(VideoDetailFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), downloadPermissions))
            fragment.startDownloadTask();
        else fragment.requestPermissions(downloadPermissions, 1);
    }

    public static void onPermissionResult(VideoDetailFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Every entry in grantResults must be granted; a denial leaves the fragment idle,
                // with no retry and no message.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startDownloadManager();
                }
            }
            break;
            case 1: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startDownloadTask();
                }
            }
            break;
        }
    }
}
