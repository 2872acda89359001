/*
 * Checks every layout that the generated data-binding mapper knows about. For each one, it
 * inflates the binding and checks each public View or nested-binding field on it. All faults are
 * collected across layouts and compared, joined, against the empty string, so one failing run
 * lists every broken layout at once.
 */
package fennonex.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import fennonex.AppTest;
import fennonex.R;

public class BindingTest extends AppTest {

    @Test
    public void everyMappedLayoutInflatesToAFullBinding() throws Exception {
        // The mapper is reached by reflection, with its no-argument constructor and
        // getLayoutId(String).
        Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
        Method toLayout = mapperClass.getMethod("getLayoutId", String.class);
        Object mapper = mapperClass.getDeclaredConstructor().newInstance();
        // A theme is wrapped around the application so that theme attributes in the layouts
        // resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup parent = new FrameLayout(context);

        List<String> faults = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // A layout counts as mapped only when the mapper returns this same id for its
            // "layout/<name>_0" tag; other layouts are skipped.
            if ((int) toLayout.invoke(mapper, "layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            mapped++;
            try {
                // The binding is inflated against a parent with attachToRoot false, so the root
                // gets its layout params but is never added to the parent.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                if (binding == null) {
                    faults.add(layout.getName() + ": no binding");
                    continue;
                }
                for (Field f : binding.getClass().getFields()) {
                    boolean view = View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType());
                    if (view && !Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        faults.add(layout.getName() + "." + f.getName() + " is null");
                    }
                    // The field name is turned into an id name by putting "_" before each capital
                    // and lowercasing, so "tvStatus" becomes "tv_status". Fields that are not
                    // views get 0 and skip the id check.
                    int named = view ? context.getResources().getIdentifier(
                            f.getName().replaceAll("([A-Z])", "_$1").toLowerCase(), "id", context.getPackageName()) : 0;
                    View withId = named == 0 ? null : binding.getRoot().findViewById(named);
                    if (withId != null && withId != f.get(binding)) {
                        faults.add(layout.getName() + "." + f.getName() + " is not the view of that id");
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure is recorded against this layout, and the loop goes on to the
                // next one.
                faults.add(layout.getName() + ": " + e);
            }
        }
        // The count of mapped layouts is pinned, so adding or removing a bound layout means
        // changing this number.
        assertEquals(79, mapped);
        assertEquals("", String.join("\n", faults));
    }
}
