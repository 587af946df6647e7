package com.example.smallponyshop.orders;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateOrderTest extends OrderTestSupport {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void evaluateAReceivedOrderWithAPicture() throws Exception {
        loginAs(DEMO);
        JsonObject order = receivedOrder(addAddress(), 9);
        MyOrderFragment toEvaluate = tab(openMyOrders(), "4");
        assertEquals("订单号：" + order.get("order_sn").getAsString(), text(row(toEvaluate, 0), R.id.tv_order_num));
        View comment = row(toEvaluate, 0).findViewById(R.id.tv_comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        OrderevaluationActivity evaluate = next(OrderevaluationActivity.class);
        assertEquals("洗洁精", text(evaluate, R.id.goods_name));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("  去污很强，推荐  ");
        shadowOf(app()).grantPermissions(Constants.needPermissions);
        addPictureCell(evaluate).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File png = File.createTempFile("picked", ".png");
        Files.write(png.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForField(evaluate, "images");
        assertEquals(2, ((RecyclerView) evaluate.findViewById(R.id.rl_image)).getAdapter().getItemCount());
        shadowOf(evaluate).clickMenuItem(R.id.item_preservation);
        waitForToast("评价成功");
        assertTrue(evaluate.isFinishing());
        assertEquals(6, scene(order));

        Intent all = new Intent(app(), GoodsCommentActivity.class).putExtra("goods_id", "9").putExtra("num", "1");
        GoodsCommentActivity comments = start(GoodsCommentActivity.class, all);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitUntil("the comments", () -> list.getAdapter().getItemCount() > 0);
        View first = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("去污很强，推荐", text(first, R.id.tv_content));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rl_image)).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextIsNotSent() {
        loginAs(DEMO);
        JsonObject order = receivedOrder(addAddress(), 9);
        OrderevaluationActivity evaluate = start(OrderevaluationActivity.class, evaluationOf(order));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("   ");
        shadowOf(evaluate).clickMenuItem(R.id.item_preservation);
        waitForToast("填写评价内容");
        assertEquals(4, scene(order));
    }

    @Test
    public void withoutPermissionsThePickerDoesNotOpen() {
        loginAs(DEMO);
        OrderevaluationActivity evaluate = start(OrderevaluationActivity.class, evaluationOf(receivedOrder(addAddress(), 9)));
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only the picker may start from here on
        }
        addPictureCell(evaluate).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("需要相机和存储权限，请前往设置开启", text(settings, R.id.content));
    }

    /** The screen's intent as the order list builds it: the order's goods line under "bean". */
    private static Intent evaluationOf(JsonObject order) {
        JsonObject line = data(post("api/order/detail", "id", id(order))).getAsJsonObject()
                .getAsJsonArray("order_goods").get(0).getAsJsonObject();
        MyOrderListBean.OrderGoodsBean bean = new Gson().fromJson(line, MyOrderListBean.OrderGoodsBean.class);
        return new Intent(app(), OrderevaluationActivity.class).putExtra("bean", bean);
    }

    private static View addPictureCell(OrderevaluationActivity evaluate) {
        RecyclerView grid = laidOut(evaluate.findViewById(R.id.rl_image));
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, add.itemView.findViewById(R.id.grid_image_add).getVisibility());
        return add.itemView;
    }
}
