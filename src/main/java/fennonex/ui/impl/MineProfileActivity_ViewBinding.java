/*
 * Connects MineProfileActivity's click handlers to its views, loads its sex labels, and undoes
 * that wiring on unbind. The constructor finds each required view in the source, keeps it in a
 * field and gives it a debouncing listener that forwards to the matching target method. unbind
 * clears those listeners and references, and a second unbind throws because target is already
 * null.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class MineProfileActivity_ViewBinding<T extends MineProfileActivity> implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    protected T target;

    private View signatureView;
    private View nickView;
    private View sexView;
    private View faceView;
    private View areaView;
    private View birthdayView;

    @UiThread
    public MineProfileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the method when the id is missing from the
        // layout, so all six ids bound here must exist.
        view = Utils.findRequiredView(source, R.id.signature, "method 'onClickSignature'");
        signatureView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // dispatched, so a quick double tap does not run onClickSignature twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.nick, "method 'onClickNick'");
        nickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "method 'onClickSex'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.face, "method 'onClickFace'");
        faceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.area, "method 'onClickArea'");
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "method 'onClickBirthday'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBirthday();
            }
        });

        // Fills the @BindArray field that the gender dialog lists.
        target.sex = source.getResources().getStringArray(R.array.sex);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Detaching each listener drops its reference to target, and the fields are nulled so the
        // views are no longer held here.
        signatureView.setOnClickListener(null);
        signatureView = null;
        nickView.setOnClickListener(null);
        nickView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        faceView.setOnClickListener(null);
        faceView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;

        this.target = null;
    }
}
