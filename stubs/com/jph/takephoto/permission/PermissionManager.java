// Stand-in for the unserved TakePhoto library (com.jph.takephoto): runtime permissions for taking and picking photos.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {GRANTED, DENIED, WAIT, NOT_NEED}

    /** Checks what the call needs; asks for the missing permissions and answers WAIT while they are asked. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // From Android 13 on, this stub asks for no storage permission. TakePhoto asks for storage
        // whatever the Android version.
        boolean storage = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        List<String> needed = new ArrayList<>();
        if ("onPickFromCapture".equals(method.getName())) {
            needed.add(Manifest.permission.CAMERA);
            if (storage) needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if ("onPickMultiple".equals(method.getName()) && storage) {
            needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (needed.isEmpty()) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        if (grantResults.length == 0) return TPermissionType.DENIED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the held call once granted; reports a denial as takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有相机或存储权限");
        } else if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(new TResult(new ArrayList<TImage>()), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
