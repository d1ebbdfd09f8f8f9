/*
 * Robolectric tests of the bonus screens. `bonusDetail` sets up a certified user who backed p-0001
 * through the server, goes from the me tab to the bonus list and into its first row, and checks
 * the totals on the way. The detail screen opens with a share dialog, which the tests drive.
 * Sharing goes through a bottom sheet and needs a login and then certification.
 */
package com.melsarix.qsc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.bonus.BonusActivity;
import com.melsarix.qsc.activities.bonus.BonusDetailActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Bonuses: the list with statistics, a bonus's detail, sharing the app from it. */
public class BonusTest extends Fx {

    /** A certified user who backed a project, on the detail of the bonus it earned. */
    private BonusDetailActivity bonusDetail() {
        // Backing tier 101 for 1000 earns the 80.00 bonus that the list totals and its first row
        // shows.
        certifiedUser(server);
        backProject(server);
        BonusActivity bonus = open(meTab(), R.id.bonus);
        Screen.waitFor(() -> Screen.texts(bonus).contains("累计红包 80.00 元"));
        assertTrue(Screen.texts(bonus).contains("80.0"));
        // `row` waits until the first row is laid out.
        View row = row((RecyclerView) bonus.findViewById(R.id.list), 0);
        assertTrue(Screen.texts(row).contains("老街火锅旗舰店 预期收益"));
        row.performClick();
        return Screen.next(bonus);
    }

    @Test
    public void listWithStatisticsOpensDetail() {
        BonusDetailActivity detail = bonusDetail();
        // The detail shows the bonus, the 1000 backed and the 80 earned, and its share dialog is
        // already up.
        Screen.waitFor(() -> Screen.texts(detail).containsAll(java.util.Arrays.asList("老街火锅旗舰店 预期收益", "80.0", "1000元", "80元")));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).isShown());
    }

    @Test
    public void shareAlertOpensPlatformsAndSharesToWechat() {
        BonusDetailActivity detail = bonusDetail();
        Dialog alert = ShadowDialog.getLatestDialog();
        // Share closes the dialog and shows the bottom sheet; WeChat there shares the app share
        // page and closes the sheet.
        alert.findViewById(R.id.tv_share).performClick();
        assertTrue(!alert.isShowing());
        BottomSheetLayout sheet = (BottomSheetLayout) detail.findViewById(R.id.bottomsheet);
        assertTrue(sheet.isSheetShowing());
        sheet.getSheetView().findViewById(R.id.wechatView).performClick();
        Screen.waitFor(() -> dialogs().contains("分享成功"));
        assertEquals(server.url() + "page/share/app", ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getUrl());
        assertTrue(!sheet.isSheetShowing());

        // The toolbar share action reopens the sheet without the dialog.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(sheet.isSheetShowing());
    }

    @Test
    public void shareNeedsLoginThenCertification() {
        // Built directly with id 1 and nobody signed in, the dialog's share button goes to login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusDetailActivity.class).putExtra("id", 1);
        BonusDetailActivity detail = Robolectric.buildActivity(BonusDetailActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        assertEquals(LoginActivity.class, Screen.next(detail).getClass());

        login(server);
        // A new instance is built after login; for this uncertified user the share action opens
        // certification.
        detail = Robolectric.buildActivity(BonusDetailActivity.class, intent).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertEquals(CertifyFirstActivity.class, Screen.next(detail).getClass());
    }
}
