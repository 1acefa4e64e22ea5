/*
 * getBaseActivity casts the host activity; it returns null when detached and throws
 * ClassCastException for other host types.
 */
package com.bridario.lib_common.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
