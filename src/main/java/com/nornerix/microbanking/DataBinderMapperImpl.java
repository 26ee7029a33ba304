/*
 * Resolves a layout resource id to its binding in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns the
 * resource id into a small local constant, and the switch on that constant checks the root view's
 * tag before constructing the matching BindingImpl with the given component. getLayoutId goes the
 * other way, from a tag string back to the resource id, through the nested InnerLayoutIdLookup
 * map. A null or 0 answer means the layout is not known here, while a known layout with a wrong or
 * absent tag throws. The mapper declares no dependencies and knows only the _all variable id.
 */
package com.nornerix.microbanking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornerix.microbanking.databinding.FragmentIncomeEnpensesInstanceViewBindingImpl;
import com.nornerix.microbanking.databinding.FragmentLifeInsuranceBindingImpl;
import com.nornerix.microbanking.databinding.FragmentNewInternetPaymentBindingImpl;
import com.nornerix.microbanking.databinding.FragmentNewNotificationBindingImpl;
import com.nornerix.microbanking.databinding.SelectMonthListBindingImpl;
import com.nornerix.microbanking.databinding.SupportTicketListItemsLayoutBindingImpl;
import com.nornerix.microbanking.databinding.TicketStatusDetailLayoutSampleBindingImpl;
import com.nornerix.microbanking.databinding.TransactionAnalyticsItemsBindingImpl;
import com.nornerix.microbanking.databinding.TransactionHistorySectionDetailBindingImpl;
import com.nornerix.microbanking.databinding.TransactionHistorySectionHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its generated BindingImpl, checking the root's
 * "layout/<name>_0" tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTINCOMEENPENSESINSTANCEVIEW = 1;
  private static final int LAYOUT_FRAGMENTLIFEINSURANCE = 2;
  private static final int LAYOUT_FRAGMENTNEWINTERNETPAYMENT = 3;
  private static final int LAYOUT_FRAGMENTNEWNOTIFICATION = 4;
  private static final int LAYOUT_SELECTMONTHLIST = 5;
  private static final int LAYOUT_SUPPORTTICKETLISTITEMSLAYOUT = 6;
  private static final int LAYOUT_TICKETSTATUSDETAILLAYOUTSAMPLE = 7;
  private static final int LAYOUT_TRANSACTIONANALYTICSITEMS = 8;
  private static final int LAYOUT_TRANSACTIONHISTORYSECTIONDETAIL = 9;
  private static final int LAYOUT_TRANSACTIONHISTORYSECTIONHEADER = 10;

  /**
   * Keys are R.layout ids and values the local constants above; the capacity of 10 matches the ten
   * puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income_enpenses_instance_view, LAYOUT_FRAGMENTINCOMEENPENSESINSTANCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_insurance, LAYOUT_FRAGMENTLIFEINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_internet_payment, LAYOUT_FRAGMENTNEWINTERNETPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_notification, LAYOUT_FRAGMENTNEWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_month_list, LAYOUT_SELECTMONTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_ticket_list_items_layout, LAYOUT_SUPPORTTICKETLISTITEMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_status_detail_layout_sample, LAYOUT_TICKETSTATUSDETAILLAYOUTSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_analytics_items, LAYOUT_TRANSACTIONANALYTICSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_history_section_detail, LAYOUT_TRANSACTIONHISTORYSECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_history_section_header, LAYOUT_TRANSACTIONHISTORYSECTIONHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, skips the whole block and ends at the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a root view that carries its tag can be matched; a missing tag throws rather than
      // returning null, so the caller cannot fall through to another mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its "_0" tag; any other tag on a known layout throws
      // IllegalArgumentException naming the layout and the received tag. Example:
      // R.layout.select_month_list maps to 5, and a root tagged "layout/select_month_list_0" gets
      // a new SelectMonthListBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINCOMEENPENSESINSTANCEVIEW: {
          if ("layout/fragment_income_enpenses_instance_view_0".equals(tag)) {
            return new FragmentIncomeEnpensesInstanceViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income_enpenses_instance_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFEINSURANCE: {
          if ("layout/fragment_life_insurance_0".equals(tag)) {
            return new FragmentLifeInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWINTERNETPAYMENT: {
          if ("layout/fragment_new_internet_payment_0".equals(tag)) {
            return new FragmentNewInternetPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_internet_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWNOTIFICATION: {
          if ("layout/fragment_new_notification_0".equals(tag)) {
            return new FragmentNewNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMONTHLIST: {
          if ("layout/select_month_list_0".equals(tag)) {
            return new SelectMonthListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_month_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTTICKETLISTITEMSLAYOUT: {
          if ("layout/support_ticket_list_items_layout_0".equals(tag)) {
            return new SupportTicketListItemsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_ticket_list_items_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETSTATUSDETAILLAYOUTSAMPLE: {
          if ("layout/ticket_status_detail_layout_sample_0".equals(tag)) {
            return new TicketStatusDetailLayoutSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_status_detail_layout_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONANALYTICSITEMS: {
          if ("layout/transaction_analytics_items_0".equals(tag)) {
            return new TransactionAnalyticsItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_analytics_items is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONHISTORYSECTIONDETAIL: {
          if ("layout/transaction_history_section_detail_0".equals(tag)) {
            return new TransactionHistorySectionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_history_section_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONHISTORYSECTIONHEADER: {
          if ("layout/transaction_history_section_header_0".equals(tag)) {
            return new TransactionHistorySectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_history_section_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, because every case above either returns
    // or throws.
    return null;
  }

  /**
   * Ignores both the views and layoutId; every call yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so none binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Exact match on the whole tag string: "layout/fragment_life_insurance_0" gives
    // R.layout.fragment_life_insurance, while any other suffix misses and ends as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so BR holds only _all (0).
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new empty list on each call, so no further mapper is pulled in through this one.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Nested holder class: the JVM initialises it, and so fills sKeys, on the first getLayoutId call
   * with a non-null tag rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings getDataBinder compares against; adding a layout means
     * updating this map, the constants, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_income_enpenses_instance_view_0", R.layout.fragment_income_enpenses_instance_view);
      sKeys.put("layout/fragment_life_insurance_0", R.layout.fragment_life_insurance);
      sKeys.put("layout/fragment_new_internet_payment_0", R.layout.fragment_new_internet_payment);
      sKeys.put("layout/fragment_new_notification_0", R.layout.fragment_new_notification);
      sKeys.put("layout/select_month_list_0", R.layout.select_month_list);
      sKeys.put("layout/support_ticket_list_items_layout_0", R.layout.support_ticket_list_items_layout);
      sKeys.put("layout/ticket_status_detail_layout_sample_0", R.layout.ticket_status_detail_layout_sample);
      sKeys.put("layout/transaction_analytics_items_0", R.layout.transaction_analytics_items);
      sKeys.put("layout/transaction_history_section_detail_0", R.layout.transaction_history_section_detail);
      sKeys.put("layout/transaction_history_section_header_0", R.layout.transaction_history_section_header);
    }
  }
}
