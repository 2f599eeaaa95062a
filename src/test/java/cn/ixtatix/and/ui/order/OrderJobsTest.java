/*
 * Exercises the order screens under Robolectric with the demo user logged in: the order tabs,
 * paying, cancelling and evaluating an order, opening its organization, and the payment screen.
 * setUp brings the server up and logs in before building MyOrderActivity, and each test works on
 * that activity. The helpers switch the pager, wait for the current fragment's adapter to hold the
 * expected count, and build rows straight from the adapter's getView, so button visibility is read
 * without laying out a list. Results are checked both on screen and in the server's stored orders.
 */
package cn.ixtatix.and.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

import com.pingplusplus.libone.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private BackendServer server;
    private MyOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.loginDemo();
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    /** The list of the given tab, once loaded, as order numbers. */
    private OrderListFragment tab(int position, int count) {
        activity.viewPager.setCurrentItem(position);
        // The fragment is read from the adapter right after setCurrentItem, then polled until its
        // adapter holds count orders, since the list arrives from a request.
        OrderListFragment fragment = (OrderListFragment) activity.adapter.currentFragment;
        TestSupport.waitUntil(() -> fragment.orderAdapter.getCount() == count);
        return fragment;
    }

    private static List<String> numbers(OrderListFragment fragment) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < fragment.orderAdapter.getCount(); i++) numbers.add(fragment.orderAdapter.getItem(i).getOrderNo());
        return numbers;
    }

    private static View row(OrderListFragment fragment, String orderNo) {
        // No convertView is passed, so each call builds the row for the order's current state;
        // rows are fetched again after every change instead of being reused.
        return fragment.orderAdapter.getView(numbers(fragment).indexOf(orderNo), null, null);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void myOrdersTabsListCancelPayAndOpenOrganization() throws Exception {
        assertEquals(List.of("20240604100004", "20240603100003", "20240602100002", "20240601100001"),
                numbers(tab(0, 4)));
        assertEquals(List.of("20240602100002"), numbers(tab(2, 1)));
        OrderListFragment unpaid = tab(1, 1);
        assertEquals(List.of("20240601100001"), numbers(unpaid));

        row(unpaid, "20240601100001").findViewById(R.id.btn_payment).performClick();
        // Robolectric only records the for-result start, so the test builds PayActivity from the
        // same intent and hands its result code and intent back through receiveResult; with that
        // result the order screen shows its fail message.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(100, pay.requestCode);
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
        shadowOf(activity).receiveResult(pay.intent, shadowOf(payScreen).getResultCode(),
                shadowOf(payScreen).getResultIntent());
        assertEquals(activity.getString(R.string.message_result_fail), ShadowToast.getTextOfLatestToast());

        row(unpaid, "20240601100001").findViewById(R.id.btn_goreceive).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog sends the cancel; the server's first order reaching status 4 and
        // the toast both come after the request returns, so each is polled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> server.orders().get(0).status == 4);
        TestSupport.waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        View cancelled = row(unpaid, "20240601100001");
        // Once cancelled, the rebuilt row shows only btn_confirm of the three action buttons.
        assertEquals(View.VISIBLE, shown(cancelled, R.id.btn_confirm));
        assertEquals(View.GONE, shown(cancelled, R.id.btn_goreceive));
        assertEquals(View.GONE, shown(cancelled, R.id.btn_payment));

        cancelled.findViewById(R.id.org_btn).performClick();
        Intent organization = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganizationDetailActivity.class.getName(), organization.getComponent().getClassName());
        assertEquals("1", ((Organization) organization.getSerializableExtra("organization")).getId());

        // A row recycled for an order with no cover shows the placeholder, not the last cover.
        ImageView cover = cancelled.findViewById(R.id.order_img);
        // A different image is set first, so a getView that left a recycled row's cover alone
        // would fail the check below.
        cover.setImageResource(R.drawable.ic_user);
        // An order parsed from JSON holding only order_no has no cover; added at position 1, it is
        // bound into the cancelled row by passing that row as convertView.
        unpaid.orderAdapter.add(OrderRecord.parseOrder(new JSONObject().put("order_no", "1")));
        unpaid.orderAdapter.getView(1, cancelled, null);
        // getCreatedFromResId tells which resource the drawable was made from.
        assertEquals(R.drawable.ic_empty_course, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void evaluateSendsRatingAndCommentAndMovesRowToEvaluated() {
        OrderListFragment all = tab(0, 4);
        row(all, "20240602100002").findViewById(R.id.btn_evaluate).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EvaluateActivity.class.getName(), started.intent.getComponent().getClassName());

        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, started.intent).setup().get();
        assertEquals("钢琴暑期集训营", ((TextView) evaluate.findViewById(R.id.order_name)).getText().toString());
        evaluate.findViewById(R.id.org_btn).performClick();
        Intent organization = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(OrganizationDetailActivity.class.getName(), organization.getComponent().getClassName());
        assertEquals("1", ((Organization) organization.getSerializableExtra("organization")).getId());

        // The widgets are filled directly; the spaces around the comment check that the server
        // gets it trimmed.
        evaluate.ratingBar.setRating(4);
        evaluate.commentInput.setText(" 很好 ");
        evaluate.findViewById(R.id.btn_submit).performClick();
        // The submit goes through a request, so the test waits for the activity to finish before
        // reading its result and the server's second order.
        TestSupport.waitUntil(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.orders().get(1).status);
        assertEquals("很好", server.orders().get(1).comment);
        assertEquals(4, server.orders().get(1).star);

        // The result is handed back to MyOrderActivity so the list can update; the row built
        // afterwards hides evaluate and shows refund.
        shadowOf(activity).receiveResult(started.intent, shadowOf(evaluate).getResultCode(),
                shadowOf(evaluate).getResultIntent());
        View evaluated = row(all, "20240602100002");
        assertEquals(View.GONE, shown(evaluated, R.id.btn_evaluate));
        assertEquals(View.VISIBLE, shown(evaluated, R.id.btn_refund));
    }

    @Test
    public void refusedEvaluationKeepsScreenOpenWithServerMessage() {
        row(tab(0, 4), "20240602100002").findViewById(R.id.btn_evaluate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // orders() copies the list but not the Order objects, so this write changes the server's
        // own record before the submit reaches it.
        server.orders().get(1).status = 2; // evaluated meanwhile, e.g. from another device
        evaluate.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes back as the server's message in a toast, and the screen must stay
        // open.
        assertFalse(evaluate.isFinishing());
    }

    @Test
    public void paymentScreenShowsOrderAndNamesEachMethod() {
        // Built with its extras instead of from the order list; the int price is shown with a ¥
        // prefix and no decimals.
        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra("order_num", "20240601100001").putExtra("order_price", 1300);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals("20240601100001", ((TextView) payment.findViewById(R.id.order_number)).getText().toString());
        assertEquals("¥1300", ((TextView) payment.findViewById(R.id.payment_price)).getText().toString());
        payment.findViewById(R.id.alipay).performClick();
        assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
        payment.findViewById(R.id.wechat).performClick();
        assertEquals("微信", ShadowToast.getTextOfLatestToast());
    }
}
