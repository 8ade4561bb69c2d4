// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which Maven Central does not serve:
// asks for runtime permissions through a headless fragment and answers with Observables.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity mActivity;
    private final RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private static RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    /** One answer per permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
            } else if (isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
            } else {
                PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    mRxPermissionsFragment.setSubjectForPermission(permission, subject);
                }
                list.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            mRxPermissionsFragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(list));
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mActivity.getPackageManager().isPermissionRevokedByPolicy(permission, mActivity.getPackageName());
    }
}
