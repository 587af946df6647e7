/*
 * Covers evaluating a received order: reaching the evaluation screen from the order list, typing
 * text, picking and uploading pictures, saving, and then finding the comment on the goods' comment
 * list. The picture picker never really opens, so each test takes the recorded start request and
 * feeds back a result built in the test. The other tests cover whitespace-only text and the dialog
 * shown when permissions are missing.
 */
package com.example.smallponyshop.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.GoodsCommentActivity;
import com.example.smallponyshop.activity.OrderevaluationActivity;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.fragment.MyOrderFragment;
import com.example.smallponyshop.httpconfig.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateOrderTest extends OrderTestSupport {

    @Test
    public void evaluateAReceivedOrderWithAPicture() throws Exception {
        loginAs(DEMO);
        // An order for goods 9 taken to the received state, so it shows under the to-evaluate tab.
        JsonObject order = receivedOrder(addAddress(), 9);
        MyOrderFragment toEvaluate = tab(openMyOrders(), "4");
        // Row 0 of tab 4 must be this order.
        assertEquals("订单号：" + order.get("order_sn").getAsString(), text(row(toEvaluate, 0), R.id.tv_order_num));
        View comment = row(toEvaluate, 0).findViewById(R.id.tv_comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        OrderevaluationActivity evaluate = startNext(OrderevaluationActivity.class);
        assertEquals("洗洁精", text(evaluate, R.id.goods_name));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("  去污很强，推荐  ");
        // Granted before the add tap; without them the picker does not open, as the last test
        // checks.
        shadowOf(app()).grantPermissions(Constants.needPermissions);
        addPictureCell(evaluate).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        // The result below is delivered against this recorded request and its request code.
        assertEquals(188, picker.requestCode);
        Intent picked = pickedImage();
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Waits until the upload has filled the images field.
        waitForField(evaluate, "images");
        // One picture cell plus the add cell.
        assertEquals(2, rows(evaluate.findViewById(R.id.rl_image)));
        // picking again (the picker takes no second tap within 0.8 s) hands back the earlier picture and a new one
        settle();
        addPictureCell(evaluate).performClick();
        // The second result carries the first picture again along with a new one, the whole
        // selection.
        List<LocalMedia> both = new ArrayList<>(PictureSelector.obtainMultipleResult(picked));
        both.addAll(PictureSelector.obtainMultipleResult(pickedImage()));
        shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(both));
        // images holds comma-separated entries, so two or more entries mean both pictures are
        // uploaded.
        waitUntil("both uploaded", () -> ReflectionHelpers.<String>getField(evaluate, "images").split(",").length >= 2);
        settle();
        // Two picture cells plus the add cell: the earlier picture is not listed twice.
        assertEquals(3, rows(evaluate.findViewById(R.id.rl_image)));
        shadowOf(evaluate).clickMenuItem(R.id.item_preservation);
        waitForToast("评价成功");
        assertTrue(evaluate.isFinishing());
        // Saving moves the order to scene 6.
        assertEquals(6, scene(order));

        // Opens the comment list of goods 9 directly.
        Intent all = new Intent(app(), GoodsCommentActivity.class).putExtra("goods_id", "9").putExtra("num", "1");
        GoodsCommentActivity comments = start(GoodsCommentActivity.class, all);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitUntil("the comments", () -> rows(list) > 0);
        View first = row(list, 0);
        // The spaces typed around the text are trimmed away.
        assertEquals("去污很强，推荐", text(first, R.id.tv_content));
        // Both uploaded pictures appear under the comment.
        assertEquals(2, rows(first.findViewById(R.id.rl_image)));
    }

    @Test
    public void emptyTextIsNotSent() {
        loginAs(DEMO);
        JsonObject order = receivedOrder(addAddress(), 9);
        // Started straight from an intent, skipping the order list.
        OrderevaluationActivity evaluate = start(OrderevaluationActivity.class, evaluationOf(order));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("   ");
        shadowOf(evaluate).clickMenuItem(R.id.item_preservation);
        // Whitespace-only text counts as empty and is refused without sending.
        waitForToast("填写评价内容");
        // The order stays at scene 4.
        assertEquals(4, scene(order));
    }

    @Test
    public void withoutPermissionsThePickerDoesNotOpen() {
        loginAs(DEMO);
        OrderevaluationActivity evaluate = start(OrderevaluationActivity.class, evaluationOf(receivedOrder(addAddress(), 9)));
        // Drains every start recorded during set-up, so the null check below sees only what the
        // tap starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only the picker may start from here on
        }
        addPictureCell(evaluate).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // In place of the picker, a dialog asks for camera and storage permissions.
        assertEquals("需要相机和存储权限，请前往设置开启", latestDialogContent());
    }

    /** The screen's intent as the order list builds it: the order's goods line under "bean". */
    private static Intent evaluationOf(JsonObject order) {
        // The first goods line in the order's detail is deserialized into the bean the screen
        // reads.
        JsonObject line = data(post("api/order/detail", "id", id(order))).getAsJsonObject()
                .getAsJsonArray("order_goods").get(0).getAsJsonObject();
        MyOrderListBean.OrderGoodsBean bean = new Gson().fromJson(line, MyOrderListBean.OrderGoodsBean.class);
        return new Intent(app(), OrderevaluationActivity.class).putExtra("bean", bean);
    }

    private static View addPictureCell(OrderevaluationActivity evaluate) {
        RecyclerView grid = laidOut(evaluate.findViewById(R.id.rl_image));
        // The add cell sits at the last adapter position, and the assert checks that it shows the
        // add image rather than a picture.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(rows(grid) - 1);
        assertEquals(View.VISIBLE, add.itemView.findViewById(R.id.grid_image_add).getVisibility());
        return add.itemView;
    }
}
