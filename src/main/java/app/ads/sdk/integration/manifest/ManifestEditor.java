/*
 * Gathers a network's manifest requirements as plain names and checks them against the installed
 * package through PackageManager. Adapters call the add and require methods first and then check.
 * check walks permissions, activities, services, receivers and meta-data in that order and
 * collects each missing item as a readable label. It then throws one ManifestException listing
 * them all, rather than stopping at the first. The attribute maps and intent filter lists are
 * accepted but not stored.
 */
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
 * services, receivers, meta-data); check() fails naming all that is missing. Of a component only
 * the declaration is checked; the attributes and intent filters are the network's advice.
 */
public final class ManifestEditor {
    public final String network;
    public final Activity activity;
    public final List<String> permissions = new ArrayList<>();
    public final List<String> activities = new ArrayList<>();
    public final List<String> metaData = new ArrayList<>();
    public final List<String> services = new ArrayList<>();
    public final List<String> receivers = new ArrayList<>();

    /** An intent filter the network advises for a component (its actions). */
    public static final class ManifestActivityEntry {
        public final List<String> actions = new ArrayList<>();
    }

    public ManifestEditor(String network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    public void addPermission(String permission) {
        this.permissions.add(permission);
    }

    /**
     * Duplicates are kept, so a name added twice is checked twice and, if undeclared, reported
     * twice.
     */
    public void addActivity(String name, Map<String, String> attributes) {
        this.activities.add(name);
    }

    public void addActivity(String name, Map<String, String> attributes, List<ManifestActivityEntry> intentFilters) {
        // Delegates to the two-argument form, so the intent filters are dropped as well.
        addActivity(name, attributes);
    }

    public void addService(String name, Map<String, String> attributes, List<ManifestActivityEntry> intentFilters) {
        this.services.add(name);
    }

    public void addService(String name) {
        this.services.add(name);
    }

    public void addReceiver(String name) {
        this.receivers.add(name);
    }

    public void requireMetaData(String name) {
        this.metaData.add(name);
    }

    public void check() throws ManifestException {
        PackageManager pm = this.activity.getPackageManager();
        String pkg = this.activity.getPackageName();
        List<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
            // none; that case becomes an empty list, so every required permission is reported
            // missing.
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : this.permissions) {
                if (!declared.contains(permission)) {
                    missing.add("permission " + permission);
                }
            }
            // Each component is looked up by its name within the app's own package. A lookup that
            // throws NameNotFoundException records only that name, and the loop goes on with the
            // rest.
            checkDeclared("activity", this.activities, pkg, name -> pm.getActivityInfo(name, 0), missing);
            checkDeclared("service", this.services, pkg, name -> pm.getServiceInfo(name, 0), missing);
            checkDeclared("receiver", this.receivers, pkg, name -> pm.getReceiverInfo(name, 0), missing);
            // GET_META_DATA is needed for metaData to be filled; metaData is null when the
            // application declares none, and then every required name counts as missing.
            ApplicationInfo app = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            for (String name : this.metaData) {
                if (app.metaData == null || !app.metaData.containsKey(name)) {
                    missing.add("meta-data " + name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package info or application info lookup fails. Items already
            // collected are kept and reported along with the package, but the checks after the
            // failing lookup are skipped.
            missing.add("package " + pkg);
        }
        if (!missing.isEmpty()) {
            // Example: a network needing permission A and service B, with neither declared, gets
            // "<network> needs in the manifest: [permission A, service B]", listed in the order
            // check adds them.
            throw new ManifestException(this.network + " needs in the manifest: " + missing);
        }
    }

    /** Looks a component up; fails for one the manifest does not declare. */
    interface ComponentLookup {
        /**
         * The result of each PackageManager call in the lambdas is discarded; only whether it
         * throws tells if the component is declared.
         */
        void find(ComponentName name) throws PackageManager.NameNotFoundException;
    }

    /**
     * One loop serves activities, services and receivers. The kind string prefixes each missing
     * label, such as "receiver X".
     */
    private static void checkDeclared(String kind, List<String> names, String pkg, ComponentLookup lookup, List<String> missing) {
        for (String name : names) {
            try {
                lookup.find(new ComponentName(pkg, name));
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(kind + " " + name);
            }
        }
    }
}
