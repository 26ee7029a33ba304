/*
 * Inflates each listed data-binding class through its static inflate(LayoutInflater), using an
 * inflater from a themed AppCompatActivity. For each result it checks that the class is the
 * generated Impl subclass, that every public field holds a view, and that executing pending
 * bindings leaves none pending. Reflection lets one loop cover every class, so adding a binding
 * only means adding it to the array.
 */
package com.nornerix.microbanking.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each data-binding class inflates its layout through the mapper and fills every view field.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void everyDataBindingInflatesWithAllViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so that the activity, and the inflater taken from it,
        // are created with AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(controller.setup().get());
        Class<?>[] bindings = {FragmentIncomeEnpensesInstanceViewBinding.class,
                FragmentLifeInsuranceBinding.class, FragmentNewInternetPaymentBinding.class,
                FragmentNewNotificationBinding.class, SelectMonthListBinding.class,
                SupportTicketListItemsLayoutBinding.class, TicketStatusDetailLayoutSampleBinding.class,
                TransactionAnalyticsItemsBinding.class, TransactionHistorySectionDetailBinding.class,
                TransactionHistorySectionHeaderBinding.class};
        for (Class<?> type : bindings) {
            // inflate is static, so invoke gets null as its target; a class without this
            // one-argument overload fails here with NoSuchMethodException.
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            String name = type.getSimpleName();
            // The mapper must return the generated subclass named after the binding plus Impl, for
            // example SelectMonthListBindingImpl for SelectMonthListBinding.
            assertEquals(name + "Impl", binding.getClass().getSimpleName());
            // getFields sees only public fields; a null one fails with a message naming the
            // binding and field, such as SelectMonthListBinding.someField.
            for (Field field : type.getFields()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
            // Pending variable bindings are applied now, after which hasPendingBindings must
            // report false.
            binding.executePendingBindings();
            assertFalse(name, binding.hasPendingBindings());
        }
    }
}
