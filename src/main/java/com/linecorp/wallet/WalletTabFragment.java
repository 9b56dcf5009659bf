package com.linecorp.wallet;

import androidx.fragment.app.Fragment;

/** The wallet tab's screen. */
public class WalletTabFragment extends Fragment {
}
