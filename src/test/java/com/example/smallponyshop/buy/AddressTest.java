/*
 * Covers the address screens: the list, the add/edit form with its region picker and map point,
 * setting a default, deleting, and paging. Form results go back through the map screen's result
 * code 102, which pickLocation checks and passes to the form with returnResult. After UI actions
 * the tests query the server with post to confirm what was really stored. Some tests point
 * Constants.IP at a closed port to force network failures and then restore server.baseUrl().
 */
package com.example.smallponyshop.buy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smallponyshop.R;
import com.example.smallponyshop.activity.AddaddressActivity;
import com.example.smallponyshop.activity.AddressListActivity;
import com.example.smallponyshop.activity.AddressSelectActivity;
import com.example.smallponyshop.activity.CheckPermissionsActivity;
import com.example.smallponyshop.httpconfig.Constants;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends BuyTestSupport {

    /** Picks the location in AddressSelectActivity and hands it back as the app's own result. */
    private static void pickLocation(AddaddressActivity form) {
        click(form, R.id.xd_tv);
        AddressSelectActivity select = startNext(AddressSelectActivity.class);
        waitForText(select, R.id.tv_location_address, "23.1291,113.2644");
        click(select, R.id.tv_sure);
        assertEquals(102, shadowOf(select).getResultCode());
        returnResult(select, form);
        assertEquals("23.1291,113.2644", text(form, R.id.xd_tv));
    }

    /**
     * Saving is a menu item, and idle runs the main looper so the click's validation and request
     * are dispatched.
     */
    private static void save(AddaddressActivity form) {
        shadowOf(form).clickMenuItem(R.id.item_preservation);
        idle();
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        newLoggedInUser();
        addAddress("已有地址", true);
        grantLocation();
        setLastKnownLocation(23.1291, 113.2644);
        AddressListActivity list = start(AddressListActivity.class);
        RecyclerView addresses = list.findViewById(R.id.recyclerView);
        waitUntil("one address", () -> rows(addresses) == 1);

        shadowOf(list).clickMenuItem(R.id.item_preservation);
        AddaddressActivity form = startNext(AddaddressActivity.class);
        type(form, R.id.et_name, "周八");
        type(form, R.id.et_mobile, "13912345678");
        type(form, R.id.et_details_address, "建国路1号");
        click(form, R.id.tv_address);
        // Accepting the picker with no scrolling takes its first entries, which is why the region
        // is Beijing, Dongcheng.
        confirmPicker();
        assertEquals("北京市北京市东城区", text(form, R.id.tv_address));
        pickLocation(form);
        save(form);
        waitForToast("添加成功");
        waitUntil("two addresses", () -> rows(addresses) == 2);
        assertEquals("北京市北京市东城区建国路1号", text(row(addresses, 1), R.id.tv_address));
        // The added address is not the default, so it sits in row 1 under the existing default and
        // offers "set as default".
        assertEquals("设为默认", text(row(addresses, 1), R.id.tv_check));

        click(row(addresses, 1).findViewById(R.id.tv_edit));
        Intent asked = waitForStarted(AddaddressActivity.class);
        // Edit reuses the add form, with "edit" in the "type" extra, and the form opens filled
        // with the stored values.
        assertEquals("edit", asked.getStringExtra("type"));
        AddaddressActivity edit = start(AddaddressActivity.class, asked);
        assertEquals("周八", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "周九");
        pickLocation(edit);
        save(edit);
        waitForToast("编辑成功");
        waitUntil("edited row", () -> "周九".equals(text(row(addresses, 1), R.id.tv_name)));

        click(row(addresses, 1).findViewById(R.id.ll_default));
        // Making row 1 the default moves it to the top of the reloaded list, with the default
        // label.
        waitUntil("new default first", () -> "周九".equals(text(row(addresses, 0), R.id.tv_name)));
        assertEquals("默认地址", text(row(addresses, 0), R.id.tv_check));

        click(row(addresses, 1).findViewById(R.id.tv_delete));
        waitUntil("one address left", () -> rows(addresses) == 1);
        click(row(addresses, 0).findViewById(R.id.tv_delete));
        waitForState(list.getWindow().getDecorView(), MultiStateView.ViewState.EMPTY);
        // Both deletes must reach the server, not only empty the screen.
        assertEquals(0, post("api/address/index", "offset", "0", "limit", "10").getAsJsonArray("data").size());
    }

    @Test
    public void missingFieldsAndLocationAreRefused() {
        newLoggedInUser();
        grantLocation();
        AddaddressActivity form = start(AddaddressActivity.class,
                new Intent(app(), AddaddressActivity.class).putExtra("type", "add").putExtra("flag", "me"));
        // Each step fills one more field and saves once, so the toast shows the first check still
        // failing: name, mobile, mobile format ("123" is too short), region, detail, and last the
        // map point.
        String[][] steps = {{"", "请输入收货人姓名"}, {"name", "请输入手机号"}, {"123", "手机号格式不正确"},
                {"13912345678", "请选择所在地区"}, {"region", "请输入详细地址"}, {"detail", "请在地图上选点"}};
        for (String[] step : steps) {
            if (step[0].equals("name")) {
                type(form, R.id.et_name, "钱十");
            } else if (step[0].equals("region")) {
                click(form, R.id.tv_address);
                confirmPicker();
            } else if (step[0].equals("detail")) {
                type(form, R.id.et_details_address, "人民路2号");
            } else if (!step[0].isEmpty()) {
                type(form, R.id.et_mobile, step[0]);
            }
            save(form);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // No step may close the form, since every save was refused.
        assertFalse(form.isFinishing());

        click(form, R.id.xd_tv);
        AddressSelectActivity select = startNext(AddressSelectActivity.class);
        // No last known location is set here, so the map screen shows its failure text, confirming
        // is refused, and the result stays RESULT_CANCELED.
        assertEquals("定位失败", text(select, R.id.tv_location_address));
        click(select, R.id.tv_sure);
        assertEquals("暂未获取到位置", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertEquals(0, post("api/address/index", "offset", "0", "limit", "10").getAsJsonArray("data").size());
    }

    @Test
    public void pagingSurvivesTwoDeletesAtOnceAndAFailedPage() throws Exception {
        newLoggedInUser();
        for (int i = 1; i <= 12; i++) {
            addAddress("地址" + i, false);
        }
        AddressListActivity list = start(AddressListActivity.class);
        RecyclerView addresses = list.findViewById(R.id.recyclerView);
        View screen = list.getWindow().getDecorView();
        // Twelve addresses with a page size of 10 leave 10 rows on the first page and 2 for the
        // next.
        waitUntil("first page", () -> rows(addresses) == 10);
        // the second row's delete is tapped while the first one's answer waits to be shown
        row(addresses, 0).findViewById(R.id.tv_delete).performClick();
        // The server is polled until the first delete has gone through there, and the extra 300 ms
        // keeps its answer pending on the main looper while the second row's delete is tapped.
        while (post("api/address/index", "offset", "0", "limit", "20").getAsJsonArray("data").size() == 12) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        row(addresses, 1).findViewById(R.id.tv_delete).performClick();
        waitUntil("two deleted", () -> rows(addresses) == 8);
        // Both deletes must hit the addresses shown at the time, items 1 and 2, so item 3 comes
        // first.
        assertEquals("地址3", text(row(addresses, 0), R.id.tv_name));

        // Binding port 0 takes a free port, and closing the socket at once leaves a port that
        // refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.IP = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        loadMore(screen);
        waitForToast("网络连接失败，请检查网络");
        // A failed page only toasts; the rows already shown stay in the content state.
        assertEquals(MultiStateView.ViewState.CONTENT, state(screen));
        Constants.IP = server.baseUrl();
        loadMore(screen);
        // After the two deletes the server holds 10 addresses and the list shows 8. The next page
        // must start at offset 8, not 10, so it brings exactly the last 2, ending with item 12.
        waitUntil("the rest", () -> rows(addresses) == 10);
        assertEquals("地址12", text(row(addresses, 9), R.id.tv_name));
    }

    @Test
    public void editRefusedByTheServerShowsItsAnswer() {
        newLoggedInUser();
        String id = addAddress("已有地址", true);
        grantLocation();
        setLastKnownLocation(23.1291, 113.2644);
        AddressListActivity list = start(AddressListActivity.class);
        RecyclerView addresses = list.findViewById(R.id.recyclerView);
        waitUntil("one address", () -> rows(addresses) == 1);
        click(row(addresses, 0).findViewById(R.id.tv_edit));
        AddaddressActivity edit = startNext(AddaddressActivity.class);
        // deleted elsewhere meanwhile
        data(post("api/address/del", "id", id));
        pickLocation(edit);
        save(edit);
        waitForToast("地址不存在");
        // A refused edit shows the server's message and leaves the form open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void permissionScreenWithoutALayoutOfItsOwnStarts() {
        assertFalse(start(CheckPermissionsActivity.class).isFinishing());
    }
}
