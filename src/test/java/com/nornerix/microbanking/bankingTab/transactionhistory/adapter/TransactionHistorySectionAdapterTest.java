/*
 * Binds TransactionHistorySectionAdapter to a list in a themed AppCompatActivity. The list mixes
 * String date headers with TransactionDetail rows parsed by Gson. The tests check how each
 * position is drawn and how taps on the download icon are reported. The RecyclerView is measured
 * and laid out at a fixed size so that every position has a bound holder when row looks it up.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.TransactionDetail;
import com.nornerix.microbanking.stubs.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistorySectionAdapterTest {

    /**
     * One-element array so that the listener lambdas can record the tapped detail.
     */
    private final TransactionDetail[] clicked = new TransactionDetail[1];
    private RecyclerView list;
    private TransactionHistorySectionAdapter adapter;
    private TransactionDetail second;

    @Before
    public void setUp() {
        BankServer.start();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.setTheme(R.style.AppTheme);
        Gson gson = new Gson();
        TransactionDetail first = gson.fromJson("{service:'Cable Car',date:'2026-12-01 09:15:00',amount:'500',"
                + "status:'complete',imageUrl:'mbank/serviceIcon/cablecar.png',serviceTo:'Chandragiri',"
                + "transactionIdentifier:'TXN1'}", TransactionDetail.class);
        second = gson.fromJson("{service:'Internet',date:'2026-12-01 18:40:00',amount:'1200',"
                + "status:'failed',imageUrl:'mbank/serviceIcon/net.png',serviceTo:'subscriber1',"
                + "transactionIdentifier:'TXN2'}", TransactionDetail.class);
        TransactionDetail third = gson.fromJson("{service:'DishHome',date:'2026-11-30 07:05:00',amount:'300',"
                + "status:'initiated',imageUrl:'mbank/serviceIcon/dish.png',serviceTo:'123',"
                + "transactionIdentifier:'TXN3'}", TransactionDetail.class);
        // Positions: 0 is a header, 1 and 2 are the entries under it, 3 is the second header and 4
        // is its single entry.
        adapter = new TransactionHistorySectionAdapter(activity,
                new ArrayList<>(Arrays.asList("2026-12-01", first, second, "2026-11-30", third)));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // At 4000 px, the list is tall enough for all five positions to be laid out;
        // findViewHolderForAdapterPosition returns null for positions that are not.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int statusColor(int position) {
        // The status is drawn as a solid ColorDrawable background, so its color can be compared
        // directly.
        return ((ColorDrawable) row(position).findViewById(R.id.statusTV).getBackground()).getColor();
    }

    @Test
    public void showsSectionsAndRows() {
        // Header text is the date reformatted as weekday, day of month and month name.
        assertEquals("Tue 01, Dec", text(0, R.id.titleTV));
        assertEquals("Cable Car", text(1, R.id.titleTV));
        assertEquals("09:15", text(1, R.id.timeTV));
        assertEquals("Rs 500", text(1, R.id.amountTV));
        assertEquals("TranId: TXN1", text(1, R.id.tranIdTV));
        assertEquals("failed", text(2, R.id.statusTV));
        // Status colors: complete is green, failed is red and initiated is lt_blue.
        assertEquals(list.getContext().getColor(R.color.green), statusColor(1));
        assertEquals(list.getContext().getColor(R.color.colorRed), statusColor(2));
        assertEquals(list.getContext().getColor(R.color.lt_blue), statusColor(4));
        // The first entry of a section gets top corners, the last entry gets bottom corners, and a
        // section's only entry gets the default shape.
        assertEquals(R.drawable.card_top_radius, shadowOf(row(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.card_bottom_radius, shadowOf(row(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.card_default_radius_view, shadowOf(row(4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void downloadTapReachesListenerSetEitherWay() {
        adapter.setItemClickListener(detail -> clicked[0] = detail);
        row(2).findViewById(R.id.downloadPdfIV).performClick();
        assertSame(second, clicked[0]);

        clicked[0] = null;
        // Registering through setClickCallback must deliver the tap just as setItemClickListener
        // did; clicked is cleared first so that a stale value cannot pass.
        adapter.setClickCallback(detail -> clicked[0] = detail);
        row(2).findViewById(R.id.downloadPdfIV).performClick();
        assertSame(second, clicked[0]);
    }
}
