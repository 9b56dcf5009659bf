/*
 * Lazily supplies the bottom-area-without-shadow view by looking it up by id in the container's
 * view on every invoke; nothing is cached here.
 */
package app.ui.lazy;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class BottomAreaWithoutShadowSupplier implements Function0 {

    public final ViewContainer container;

    public BottomAreaWithoutShadowSupplier(ViewContainer container) {
        this.container = container;
    }

    @Override
    public final Object invoke() {
        View findViewById = this.container.view.findViewById(jp.naver.line.androif.R.id.voom_bottom_area_without_shadow);
        return findViewById;
    }
}
