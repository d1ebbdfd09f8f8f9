/*
 * Seeds one backed project order, a recharge of 50 and a withdrawal of 20 on the stub server, then
 * checks the list rows, the detail screen each row opens and the step from the order detail to its
 * project. The detail helper clicks a row, takes the activity the list started and waits until the
 * given texts show on it before returning it.
 */
package com.melsarix.qsc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.activities.transaction.TransactionDetailTypeOneActivity;
import com.melsarix.qsc.activities.transaction.TransactionDetailTypeThreeActivity;
import com.melsarix.qsc.activities.transaction.TransactionDetailTypeTwoActivity;
import com.melsarix.qsc.activities.transaction.TransactionListActivity;

import java.util.Arrays;

import org.junit.Test;

/** Transactions: the list, the detail screen of each kind, and the project behind an order. */
public class TransactionTest extends Fx {

    private static <T extends Activity> T detail(TransactionListActivity list, int position, String... shown) {
        row((RecyclerView) list.findViewById(R.id.list), position).performClick();
        T detail = Screen.next(list);
        Screen.waitFor(() -> Screen.texts(detail).containsAll(Arrays.asList(shown)));
        return detail;
    }

    @Test
    public void listOpensTheDetailOfEachKind() {
        userWithCard(server);
        backProject(server);
        recharge(server, "50");
        payCashier(api(server, "POST", "users/wallet/withdraw", "{\"amount\":20}").getAsJsonObject("data").get("url").getAsString());

        TransactionListActivity list = open(meTab(), R.id.transaction);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        // Rows come newest first: the withdrawal made last is row 0, the recharge row 1 and the
        // project order row 2.
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(Screen.texts(row(rows, 2)).containsAll(Arrays.asList("老街火锅旗舰店", "火锅代金券500元 x1")));

        TransactionDetailTypeThreeActivity withdraw = detail(list, 0, "余额提现", "提现申请已提交", "提现成功", "-20.0");
        // Type 5 is the type the stub server's payWithdraw records for a withdrawal.
        assertEquals(5, withdraw.getIntent().getIntExtra("type", 0));
        assertEquals(TransactionDetailTypeTwoActivity.class, detail(list, 1, "余额充值", "银行卡充值", "+50.0").getClass());
        // The order detail must show the product, and one line that joins recipient, phone and
        // address.
        TransactionDetailTypeOneActivity order = detail(list, 2, "老街火锅旗舰店", "火锅代金券500元", "张三 13912340001 人民路1号");

        order.findViewById(R.id.confirm).performClick();
        assertEquals("p-0001", Screen.<ProjectDetailActivity>next(order).getIntent().getStringExtra("uuid"));
    }
}
