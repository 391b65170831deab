package app.ads.sdk.integration.manifest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.errors.adapter.ManifestException;

/**
 * Collects what a network needs declared in the app's manifest (permissions, activities,
 * services, meta-data); check() fails naming all that is missing. Of an activity only the declaration is
 * checked; the attributes are the network's advice.
 */
public final class ManifestEditor {
    public final String network;
    public final Activity activity;
    public final List<String> permissions = new ArrayList<>();
    public final List<String> activities = new ArrayList<>();
    public final List<String> metaData = new ArrayList<>();
    public final List<String> services = new ArrayList<>();

    public ManifestEditor(String network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    public void addPermission(String permission) {
        this.permissions.add(permission);
    }

    public void addActivity(String name, Map<String, String> attributes) {
        this.activities.add(name);
    }

    public void addService(String name) {
        this.services.add(name);
    }

    public void requireMetaData(String name) {
        this.metaData.add(name);
    }

    public void check() throws ManifestException {
        PackageManager pm = this.activity.getPackageManager();
        String pkg = this.activity.getPackageName();
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : this.permissions) {
                if (!declared.contains(permission)) {
                    missing.add("permission " + permission);
                }
            }
            for (String name : this.activities) {
                try {
                    pm.getActivityInfo(new ComponentName(pkg, name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missing.add("activity " + name);
                }
            }
            for (String name : this.services) {
                try {
                    pm.getServiceInfo(new ComponentName(pkg, name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missing.add("service " + name);
                }
            }
            ApplicationInfo app = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            for (String name : this.metaData) {
                if (app.metaData == null || !app.metaData.containsKey(name)) {
                    missing.add("meta-data " + name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            missing.add("package " + pkg);
        }
        if (!missing.isEmpty()) {
            throw new ManifestException(this.network + " needs in the manifest: " + missing);
        }
    }
}
