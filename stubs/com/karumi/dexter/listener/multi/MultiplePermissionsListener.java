// Stand-in for Dexter's MultiplePermissionsListener: told which permissions are granted and which denied.
package com.karumi.dexter.listener.multi;

import java.util.List;

/**
 * Dexter's takes one report instead.
 */
public interface MultiplePermissionsListener {
    void onPermissionsChecked(List<String> granted, List<String> denied);
}
