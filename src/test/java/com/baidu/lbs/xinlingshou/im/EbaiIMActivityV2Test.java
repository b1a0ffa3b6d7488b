package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.AppStartTest;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.bean.OrderBean;
import me.ele.im.uikit.bean.OrderListBean;
import me.ele.im.uikit.camera.LCameraActivity;
import me.ele.im.uikit.order.OrderUtils;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.TemplateTextBean;
import me.ele.im.uikit.phrase.EditPhraseActivityEx;
import me.ele.im.uikit.picture.SelectPictureActivity;

/** The chat with a customer: opened from its conversation, a text typed or a quick phrase sent. */
@RunWith(RobolectricTestRunner.class)
public class EbaiIMActivityV2Test {

    static Intent launch(String cid) throws Exception {
        OpenParams.newBuilder().withConversationId(cid).withTitle("顾客").build().launch();
        Intent started = MainLooper.started(EbaiIMActivityV2.class);
        assertNotNull(started);
        return started;
    }

    /**
     * Opens the chat as the app does and runs the main looper until its screen is set up: the chat
     * builds its message list and input bar once its members are refreshed, off the main thread.
     */
    static EbaiIMActivityV2 open(String cid) throws Exception {
        EbaiIMActivityV2 activity = Robolectric.buildActivity(EbaiIMActivityV2.class, launch(cid)).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_list);
        MainLooper.await(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        return activity;
    }

    static String lastText(String cid) throws Exception {
        final AtomicReference<EIMConversation> found = new AtomicReference<>();
        EbaiIMUtils.getIMConversation(cid, found::set);
        MainLooper.await(() -> found.get() != null);
        return ((EIMMessageContent.EIMTextContent) found.get().getLastMessage().getContent()).getContent();
    }

    @Test
    public void aTextTypedInTheChatIsSentToTheConversation() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9201", "cid-chat", "您好");
            EbaiIMActivityV2 activity = open("cid-chat");

            EditText input = activity.findViewById(R.id.input_area);
            input.setText("马上为您配送");
            activity.findViewById(R.id.btn_send).performClick();
            MainLooper.await(() -> "马上为您配送".equals(safeLastText("cid-chat")));

            assertEquals("马上为您配送", lastText("cid-chat"));
            assertEquals("", input.getText().toString());
            RecyclerView list = activity.findViewById(R.id.message_list);
            assertTrue(list.getHeight() > 0);
            MainLooper.await(() -> lastRow(list) != null && "马上为您配送".equals(rowText(list, list.getAdapter().getItemCount() - 1)), 20);
            int last = list.getAdapter().getItemCount() - 1;
            assertEquals("您好", rowText(list, last - 1));
            assertEquals("马上为您配送", rowText(list, last));
        }
    }

    @Test
    public void aQuickPhraseTappedInThePanelIsSent() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9202", "cid-phrase", "您好");
            EbaiIMActivityV2 activity = open("cid-phrase");

            activity.findViewById(R.id.btn_phrases).performClick();
            RecyclerView phrases = activity.findViewById(R.id.phrases_list);
            AtomicReference<View> phrase = new AtomicReference<>();
            MainLooper.await(() -> {
                phrases.measure(0, 0);
                phrases.layout(0, 0, 1080, 1920);
                for (int i = 0; i < phrases.getChildCount() && phrase.get() == null; i++) {
                    TextView text = phrases.getChildAt(i).findViewById(R.id.text);
                    phrase.set(text != null && "好的，马上为您处理".contentEquals(text.getText()) ? phrases.getChildAt(i) : null);
                }
                return phrase.get() != null;
            }, 20);
            assertNotNull(phrase.get());
            phrase.get().performClick();
            MainLooper.await(() -> "好的，马上为您处理".equals(safeLastText("cid-phrase")));

            assertEquals("好的，马上为您处理", lastText("cid-phrase"));
        }
    }

    @Test
    public void thePhrasePanelShowsItsAddButtonWhichOpensThePhraseEditor() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9204", "cid-add", "您好");
            EbaiIMActivityV2 activity = open("cid-add");
            ShadowLooper.idleMainLooper();

            TextView add = activity.findViewById(R.id.add_phrase);
            assertTrue(add.isShown() && add.getHeight() > 0);
            assertEquals("+ 添加常用语", add.getText().toString());
            add.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(EditPhraseActivityEx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theAddPhraseSheetShowsItsControlsAndSavesTheTypedPhrase() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9208", "cid-addsheet", "您好");
            EbaiIMActivityV2 chat = open("cid-addsheet");
            ShadowLooper.idleMainLooper();
            chat.findViewById(R.id.add_phrase).performClick();
            EditPhraseActivityEx editor = Robolectric.buildActivity(EditPhraseActivityEx.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            editor.findViewById(R.id.tv_add).performClick();
            ShadowLooper.idleMainLooper();

            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            View confirm = sheet.findViewById(R.id.btn_confirm);
            assertTrue(sheet.isShowing() && confirm.getWidth() > 0 && sheet.findViewById(R.id.btn_close).getWidth() > 0);
            ((EditText) sheet.findViewById(R.id.input_area)).setText("稍等片刻");
            assertEquals("4/20", ((TextView) sheet.findViewById(R.id.indicator)).getText().toString());
            confirm.performClick();
            MainLooper.await(() -> !sheet.isShowing(), 100);
            assertTrue(!sheet.isShowing());
        }
    }

    @Test
    public void theEmoticonPanelOffersARetryWhenItsEmoticonsFailToLoad() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9209", "cid-emoji", "您好");
            // The loader is one per process: earlier tests' chats, never closed, left their listeners
            // in it, and one that ended while its load was under way left it loading.
            java.lang.reflect.Field loading = EmojiLoader.class.getDeclaredField("beLoading");
            java.lang.reflect.Field listeners = EmojiLoader.class.getDeclaredField("groupListeners");
            loading.setAccessible(true);
            listeners.setAccessible(true);
            ((AtomicBoolean) loading.get(EmojiLoader.INT())).set(false);
            ((java.util.List<?>) listeners.get(EmojiLoader.INT())).clear();
            EbaiIMActivityV2 activity = open("cid-emoji");

            activity.findViewById(R.id.btn_emoticon).performClick();
            TextView retry = activity.findViewById(R.id.btn_reload_emoji);
            MainLooper.await(() -> retry.isShown() && retry.getWidth() > 0, 200);

            assertTrue(retry.isShown() && retry.getWidth() > 0);
            // Opening the panel may have asked again; a retry while that ask is under way does nothing.
            MainLooper.await(() -> !EmojiLoader.INT().isLoading());
            gateway.received.clear();
            retry.performClick();
            MainLooper.await(() -> gateway.received.containsKey("mtop.alsc.impaas.getEmojiVersionNewForEb"));
            assertTrue(gateway.received.containsKey("mtop.alsc.impaas.getEmojiVersionNewForEb"));
        }
    }

    @Test
    public void aPhraseTheServerFailsToAddStopsTheEditorLoadingAndSaysSo() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9210", "cid-addfail", "您好");
            EbaiIMActivityV2 chat = open("cid-addfail");
            MainLooper.await(() -> chat.findViewById(R.id.add_phrase) != null);
            chat.findViewById(R.id.add_phrase).performClick();
            EditPhraseActivityEx editor = Robolectric.buildActivity(EditPhraseActivityEx.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            editor.findViewById(R.id.tv_add).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.input_area)).setText("稍等片刻");
            sheet.findViewById(R.id.btn_confirm).performClick();
            MainLooper.await(() -> MainLooper.toasts().contains("添加失败"));

            assertTrue(MainLooper.toasts().contains("添加失败"));
            assertEquals(View.GONE, editor.findViewById(R.id.loading_view).getVisibility());
        }
    }

    @Test
    public void aBlankTextIsRefusedAndNothingIsSent() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9203", "cid-blank", "您好");
            EbaiIMActivityV2 activity = open("cid-blank");

            activity.onSendText("   ");
            ShadowLooper.idleMainLooper();

            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("不能发送空白消息", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            assertEquals("您好", lastText("cid-blank"));
        }
    }

    @Test
    public void aGoodsCardSentInTheChatShowsItsNameAndPrice() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9205", "cid-goods", "您好");
            me.ele.im.uikit.MessageUtils.sendShopInfo(EbaiIMManager.getEimRoleUserId(), "cid-goods",
                    new ShopInfoBean("1", "", "招牌炒饭", "月售100", "", "18", "22", null, null), null);
            ShadowLooper.idleMainLooper();
            EbaiIMActivityV2 activity = open("cid-goods");
            RecyclerView list = activity.findViewById(R.id.message_list);
            MainLooper.await(() -> lastRow(list) != null && lastRow(list).findViewById(R.id.tv_price_real) != null, 20);

            int last = list.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(last));
            list.getAdapter().bindViewHolder(row, last);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
            TextView name = row.itemView.findViewById(R.id.tv_title);
            assertEquals("招牌炒饭", name.getText().toString());
            assertTrue(name.getMeasuredWidth() > 0 && row.itemView.findViewById(R.id.tv_price_real).getMeasuredWidth() > 0);
        }
    }

    @Test
    public void aTemplateCardShowsEachKeyBesideItsValue() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9206", "cid-template", "您好");
            TemplateTextBean bean = new TemplateTextBean();
            bean.title = "投诉内容";
            TemplateTextBean.TextKV kv = new TemplateTextBean.TextKV();
            kv.key = "订单号";
            kv.value = java.util.Arrays.asList("1001");
            bean.kvs = java.util.Arrays.asList(kv);
            me.ele.im.uikit.MessageUtils.sendTemplateText(EbaiIMManager.getEimRoleUserId(), "cid-template", bean, null);
            ShadowLooper.idleMainLooper();
            EbaiIMActivityV2 activity = open("cid-template");
            RecyclerView list = activity.findViewById(R.id.message_list);
            MainLooper.await(() -> lastRow(list) != null && lastRow(list).findViewById(R.id.tv_key) != null, 20);

            int last = list.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(last));
            list.getAdapter().bindViewHolder(row, last);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
            row.itemView.layout(0, 0, list.getWidth(), row.itemView.getMeasuredHeight());
            TextView key = row.itemView.findViewById(R.id.tv_key);
            TextView value = row.itemView.findViewById(R.id.tv_value);
            assertEquals("订单号", key.getText().toString());
            assertEquals("1001", value.getText().toString());
            assertTrue(key.getWidth() > 0 && value.getLeft() >= key.getRight() && value.getTop() == key.getTop());
        }
    }

    @Test
    public void aLongPressOnAMessageOpensItsMenu() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9207", "cid-menu", "您好");
            EbaiIMActivityV2 activity = open("cid-menu");
            RecyclerView list = activity.findViewById(R.id.message_list);
            MainLooper.await(() -> lastRow(list) != null && "您好".equals(rowText(list, list.getAdapter().getItemCount() - 1)), 20);
            MainLooper.await(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null, 20);
            list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.text).performLongClick();
            ShadowLooper.idleMainLooper();

            android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            android.view.ViewGroup items = menu.getContentView().findViewById(R.id.layout_content);
            TextView first = items.getChildAt(0).findViewById(R.id.tv_content);
            assertTrue(menu.isShowing() && first.getText().length() > 0 && first.getMeasuredWidth() > 0);
        }
    }

    @Test
    public void theOrderPickerOpensAsABottomSheetWithItsOrders() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9208", "cid-order", "您好");
            EbaiIMActivityV2 activity = open("cid-order");
            OrderListBean bean = new OrderListBean();
            bean.title = "选择要改地址的订单";
            bean.orderList = java.util.Arrays.asList(new OrderBean());
            bean.orderList.get(0).foods = "牛肉面";

            OrderUtils.showOrder(activity, bean);
            ShadowLooper.idleMainLooper();

            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            View content = sheet.findViewById(R.id.design_bottom_sheet);
            assertTrue(sheet.isShowing() && BottomSheetBehavior.from(content) != null);
            assertEquals("选择要改地址的订单", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPictureChosenFromTheAlbumIsSentAndShownInTheChat() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9211", "cid-album", "您好");
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.baidu.lbs.xinlingshou.com.squareup.picasso");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "shop.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
                green.eraseColor(0xff2e7d32);
                green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreOf(picture));
            EbaiIMActivityV2 chat = open("cid-album");
            assertNotNull(viewWithText(chat.getWindow().getDecorView(), "顾客"));

            org.robolectric.shadows.ShadowActivity.IntentForResult pick = fromExtensionPanel(chat, "相册", SelectPictureActivity.class);
            SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick.intent).setup().get();
            android.widget.GridView grid = picker.findViewById(R.id.gridView);
            MainLooper.await(() -> grid.getChildCount() == 1, 100);
            tap(grid.getChildAt(0).findViewById(R.id.tv_photo_select_area));
            picker.findViewById(R.id.tv_use_photo).performClick();
            shadowOf(chat).callOnActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            // The sent picture (a green square) fills its bubble in the chat's last row.
            RecyclerView list = chat.findViewById(R.id.message_list);
            int[] centre = new int[1];
            MainLooper.await(() -> {
                View row = list.getChildAt(list.getChildCount() - 1);
                android.widget.ImageView bubble = row == null ? null : row.findViewById(R.id.image);
                if (bubble == null || !bubble.isShown() || bubble.getWidth() == 0 || bubble.getHeight() == 0) {
                    return false;
                }
                android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                bubble.draw(new android.graphics.Canvas(drawn));
                centre[0] = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
                return android.graphics.Color.green(centre[0]) > 0x70 && android.graphics.Color.red(centre[0]) < 0x40;
            }, 100);
            AppStartTest.save(chat.getWindow().getDecorView(), new java.io.File("target/chat-picture.png"));
            assertTrue(Integer.toHexString(centre[0]), android.graphics.Color.green(centre[0]) > 0x70 && android.graphics.Color.red(centre[0]) < 0x40);
        }
    }

    @Test
    public void aPhotoTakenFromTheChatIsWrittenThroughTheCameraScreensContentAddress() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9212", "cid-camera", "您好");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EbaiIMActivityV2 chat = open("cid-camera");
            org.robolectric.shadows.ShadowActivity.IntentForResult open = fromExtensionPanel(chat, "拍摄", LCameraActivity.class);
            LCameraActivity camera = Robolectric.buildActivity(LCameraActivity.class, open.intent).setup().get();

            // The camera app's part: it writes the photo to the address the camera screen hands it.
            Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            assertEquals("content", output.getScheme());
            assertEquals("com.baidu.lbs.xinlingshou.limoo.fileProvider", output.getAuthority());
            assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
            try (java.io.OutputStream out = camera.getContentResolver().openOutputStream(output)) {
                out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
            }
            java.io.File photo = new java.io.File(new java.io.File(camera.getFilesDir(), "im_images"), "111.jpg");
            assertEquals(4, photo.length());
        }
    }

    @Test
    public void aGroupNoticeAskedForTwiceBeforeItsAnswerIsShownOnce() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9211", "cid-notice", "您好");
            gateway.answer("mtop.ele.newretail.message.notice.operation.getJoinGroupNotice",
                    "{\"data\":{\"readStatus\":0,\"content\":\"本群为售后群\"}}");
            EbaiIMActivityV2 chat = open("cid-notice");
            EIMConversation group = (EIMConversation) java.lang.reflect.Proxy.newProxyInstance(
                    EIMConversation.class.getClassLoader(), new Class<?>[]{EIMConversation.class}, (proxy, method, args) ->
                            "isExtraLargeGroup".equals(method.getName()) ? Boolean.TRUE
                                    : "getId".equals(method.getName()) ? "cid-notice"
                                    : method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == int.class ? (Object) 0
                                    : method.getReturnType() == long.class ? (Object) 0L : null);

            chat.onQueryStatus(group);
            chat.onQueryStatus(group);
            // Both answers have been handed to the main thread once the gateway is idle.
            MainLooper.await(() -> groupNotices() > 0 && com.taobao.tao.remotebusiness.MtopBusiness.idle());
            ShadowLooper.idleMainLooper();
            assertEquals(1, groupNotices());
        }
    }

    /** How many group notices are showing. */
    private static int groupNotices() {
        int shown = 0;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_group_tip) != null) {
                shown++;
            }
        }
        return shown;
    }

    /** Taps the item with this label in the chat's extension panel and returns the screen it started for a result. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult fromExtensionPanel(EbaiIMActivityV2 chat, String label, Class<?> screen) {
        chat.findViewById(R.id.btn_extension).performClick();
        ShadowLooper.idleMainLooper();
        View item = viewWithText(chat.getWindow().getDecorView(), label);
        while (!(item.getParent() instanceof android.widget.GridView)) {
            item = (View) item.getParent();
        }
        tap(item);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        while (!screen.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(chat).getNextStartedActivityForResult();
        }
        return started;
    }

    static void tap(View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device's media store holding one picture. */
    static class MediaStoreOf extends android.content.ContentProvider {
        final java.io.File picture;

        MediaStoreOf(java.io.File picture) {
            this.picture = picture;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[]{picture.getPath(), System.currentTimeMillis() / 1000});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The text of the list's row at a position, as its adapter builds and fills it. */
    static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.text)).getText().toString();
    }

    /** The list's last row as its adapter builds and fills it, or null while the messages are not in. */
    static View lastRow(RecyclerView list) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        int last = list.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(last));
        list.getAdapter().bindViewHolder(row, last);
        return row.itemView;
    }

    static String safeLastText(String cid) {
        try {
            return lastText(cid);
        } catch (Exception e) {
            return null;
        }
    }
}
