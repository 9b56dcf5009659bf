package com.linecorp.line.wallet.impl.v3;

import androidx.fragment.app.Fragment;

/** Holds the wallet screen's fragment for the parts built around it. */
public final class WalletFragmentHolder {
    public final Fragment fragment;

    public WalletFragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
