/*
 * Shows a support chat in which the user posts messages to a server and reads replies that are
 * kept in the local table opinion_tbl. The list's first row is a fixed introduction, and each
 * later row is one stored opinion, listed by id_server, with its reply if it has one. Tapping the
 * send icon checks two preferences, then either posts the trimmed input or opens PaymentActivity
 * on a verification or personal page. The send request and the reply request both call back into
 * onResponse, which picks a handler from the statusRequest field set just before the call. Each
 * handler parses a body that starts with "##", updates the data, rebuilds the list and shows an
 * alert.
 */
package com.prilavel.support.ui.fragment;

import a5.RetrofitClient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.AppUtils;
import com.bumptech.glide.AppVersion;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.dialog.DialogActionListener;
import com.prilavel.general.dialog.MyDialog;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.setting.pref.PrefManager;

import a1.ResponseHandler;
import b1.UpdateListReceiver;
import cg.OpinionDatabase;
import db.AuthType;
import g3.PermissionUtils;
import h8.MessageHelper;
import hb.WebserviceObserver;
import ia.MyProgressDialog;
import si.SchedulerProvider;
import t7.ResponseCallback;
import yh.MainScheduler;

/**
 * Implements ResponseCallback so the request handlers can call back into onResponse, and
 * DialogActionListener because each alert from manageAlert is given this fragment as its listener.
 */
public class ManageSupports extends BaseFragment implements ResponseCallback, View.OnClickListener, DialogActionListener {

    /**
     * Arguments key under which newInstance(String) stores the text that setDefaultMessage later
     * puts in the input box.
     */
    public static final String SUPPORT_MESSAGE = "message";
    /**
     * Action the local receiver is registered for, so a sender must broadcast exactly this string
     * to reach this fragment.
     */
    private static final String UPDATE_LIST_OPINION = "updateListOpinion";
    //request
    private static final int SendInfo_Req = 4, update_Req = 6;
    //response type
    private static final int info = 4, succesInSend = 12, errorSend = 3;
    /**
     * Static, so one value is shared by every instance; initiatingVariables sets it to true, and
     * manageAlert shows nothing while it is false.
     */
    public static boolean isActive;
    private OpinionDatabase manageDBOpinion;
    /**
     * Local ids of opinion_tbl rows in ascending id_server order; adapter position p greater than
     * 0 reads listID[p - 1], so three stored rows give an item count of 4.
     */
    private int[] listID;
    private MyProgressDialog progressMyDialog;
    private RecyclerView chat_list;
    private EditText input_text;
    private ImageView add_Ask_iv;
    /**
     * Marks which request is in flight: 4 for a send and 6 for a reply fetch; onResponse sends 4
     * to manageResponse and every other value to manageResponseReply, and the handlers overwrite
     * it with 12 or 3.
     */
    private int statusRequest;
    private String supportDefaultMessage;
    /**
     * Holds the text as it was when the request went out, so the stored row matches what was
     * posted even if the input box changes before the response.
     */
    private String sentOpinion;
    private MovementCheck movementCheck;
    /**
     * Built with this fragment as its target; registerReceiver and unRegisterReviver attach it to
     * and detach it from the local broadcast manager.
     */
    private final BroadcastReceiver updateListReceiver = new UpdateListReceiver(1, this);

    public static Fragment newInstance() {
        return new ManageSupports();
    }

    /**
     * Puts the message into the arguments; readeFromBundle reads it back in onCreateView.
     */
    public static Fragment newInstance(String message) {
        Fragment fragment = new ManageSupports();
        Bundle bundle = new Bundle();
        bundle.putString(SUPPORT_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutView(R.layout.manage_supports_layout, inflater, container);
        readeFromBundle();
        movementCheck = new MovementCheck(this);
        chat_list = currView.findViewById(R.id.ms_chatview_av);
        LinearLayoutManager l = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        chat_list.setLayoutManager(l);

        // initVariable must come before initiatingVariables, initFont and manageDialog, since they
        // all use input_text or add_Ask_iv.
        initVariable();
        // onCreateView runs on the main thread, so runOnUiThread runs this runnable at once and
        // clears the input before setDefaultMessage fills it, which keeps the default text
        // visible.
        initiatingVariables();
        initFont();
        manageDialog();
        registerReceiver();

        // Runs last so that no later step clears the prefilled text.
        setDefaultMessage();
        return currView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asked once the view exists; requireActivity throws if the fragment is not attached.
        maybeShowNotificationPermissionDialog();
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(updateListReceiver, new IntentFilter(UPDATE_LIST_OPINION));
    }

    private void unRegisterReviver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateListReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreateView so the receiver no longer points at a
        // destroyed fragment.
        unRegisterReviver();
    }

    private void initVariable() {
        add_Ask_iv = currView.findViewById(R.id.image_asc_sup);
        input_text = currView.findViewById(R.id.ms_input_text);
    }

    /**
     * Setting the field to null after closing makes repeated calls harmless; both response
     * handlers and manageAlert call this.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.a();
            progressMyDialog = null;
        }
    }

    /**
     * Closes any earlier dialog first, so the field refers to at most one progress dialog.
     */
    private void showMyDialog(Context context) {
        if (progressMyDialog != null)
            dismissMyDialog();
        progressMyDialog = new MyProgressDialog(context);
        progressMyDialog.e();
    }

    private void initFont() {
        input_text.setTypeface(AppUtils.n());
    }

    @Override
    public void onClick(View v) {
        // Only the send icon gets this listener (in manageDialog), so one case is enough.
        switch (v.getId()) {
            case R.id.image_asc_sup:
                manageCheckAuth();
                break;
        }
    }

    /**
     * With no arguments, supportDefaultMessage stays null; if the key is missing, getString
     * returns "". setDefaultMessage treats both as nothing to insert.
     */
    private void readeFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null)
            supportDefaultMessage = bundle.getString(SUPPORT_MESSAGE, "");
    }

    /**
     * Rebuilds the whole list: clears the input, reloads ids, sets a new adapter and scrolls to
     * the end. It runs at startup and after each successful send or reply.
     */
    private void initiatingVariables() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {

                input_text.setText("");
                setIDOpinion();
                CommentList adapter = new CommentList();
                chat_list.setAdapter(adapter);
                scrollMyListViewToBottom(adapter);

            });
        }
        isActive = true;
    }

    /**
     * post delays the scroll until the list has laid out; the target is itemCount - 1, so with no
     * stored rows it is the introduction at 0.
     */
    private void scrollMyListViewToBottom(CommentList adapter) {
        chat_list.post(() -> {
            // Scroll the last row into view
            chat_list.scrollToPosition(adapter.getItemCount() - 1);
        });
    }

    /**
     * Loads only the ids; each row's text is queried when that row is bound. If
     * OpinionDatabase.c() returns null, listID is empty and only the introduction row shows.
     */
    private void setIDOpinion() {
        getActivity();
        manageDBOpinion = OpinionDatabase.c();
        if (manageDBOpinion != null) {
            String[] columns = {"id"};
            String orderBy = "id_server" + " ASC";
            Cursor cursor = OpinionDatabase.b().query("opinion_tbl", columns, null, null, null, null, orderBy);
            listID = new int[cursor.getCount()];
            cursor.moveToFirst();
            for (int i = 0; i < listID.length; i++) {
                listID[i] = cursor.getInt(cursor.getColumnIndex("id"));
                cursor.moveToNext();
            }
            cursor.close();
        } else
            listID = new int[0];
    }

    /**
     * Left empty: pressing cancel on an alert does nothing more than close it.
     */
    @Override
    public void behaviorDialogCancelPressed(boolean btnOkText) {

    }

    /**
     * Left empty: pressing confirm on an alert has no follow-up action.
     */
    @Override
    public void behaviorDialogConfirmPressed(int dialogId) {

    }

    /**
     * Login is judged by a non-empty string from PrefManager; a logged-in user with
     * has_profile_info true sends, one without it is sent to personal_fragment, and anyone else is
     * sent to verify_page with AuthType.PROFILE.
     */
    private void manageCheckAuth() {

        boolean isLogin = PrefManager.o(mContext).B().length() > 0;
        if (isLogin)
            if (PrefManager.o(mContext).a.getBoolean("has_profile_info", false))
                sendMessage();
            else {
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("keyFragment", "personal_fragment");
                intent.putExtra("check_permission_key", false);
                mContext.startActivity(intent);
            }
        else {
            AuthType authType = AuthType.PROFILE;
            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra("keyFragment", "verify_page");
            intent.putExtra("auth_type_key", authType);
            mContext.startActivity(intent);
        }
    }

    /**
     * Only trimmed text is checked and sent; input of only spaces sets statusRequest to info (4)
     * and shows the enterText alert without sending any request.
     */
    private void sendMessage() {
        if (input_text.getText().toString().trim().length() > 0) {
            String message = input_text.getText().toString().trim();
            SendOpinion(PrefManager.o(mContext).v().b, message);
        } else {
            statusRequest = info;
            manageAlert(getString(R.string.enterText));
        }
    }

    private void setDefaultMessage() {
        if (supportDefaultMessage != null && !supportDefaultMessage.isEmpty()) {
            input_text.setText(supportDefaultMessage);
        }
    }

    /**
     * Both requests share this callback, so routing relies only on statusRequest, which is set
     * just before each call.
     */
    @Override
    public void onResponse(int status, byte[] responseByte, String url) {
        if (statusRequest == SendInfo_Req)
            manageResponse(status, responseByte, url);
        else
            manageResponseReply(status, responseByte);
    }

    /**
     * Despite its name, this only wires the send icon's click listener to onClick.
     */
    private void manageDialog() {
        add_Ask_iv.setOnClickListener(this);
    }

    /**
     * statusRequest (4, equal to SendInfo_Req) and sentOpinion are set before the request starts,
     * so the response goes to manageResponse and stores the captured text.
     */
    private void SendOpinion(String userToken, String question) {

        statusRequest = 4;
        sentOpinion = question;
        showMyDialog(mContext);

        ResponseHandler responseHandler = new ResponseHandler(8, (byte) 0);
        APIInterface api = RetrofitClient.k("old_retrofit_client").k(APIInterface.class);
        api
                .callSendOpinon(userToken, question)
                .h(SchedulerProvider.b)
                .d(MainScheduler.a())
                .f(new WebserviceObserver(responseHandler, "sendOpinionWebservice"));
        responseHandler.c = this;
    }

    /**
     * Adds device query parameters, putting in a "?" unless the address already ends with one; for
     * example "send" becomes "send?b=" + brand + "&a=" + release + "&vt=" + version code.
     */
    private String checkAndAddInfo(String urlAddress) {
        String type = Build.BRAND;
        String version = Build.VERSION.RELEASE;
        String versionCode = String.valueOf(AppVersion.q());
        if (!urlAddress.endsWith("?"))
            urlAddress += "?";
        urlAddress += "b=" + type + "&a=" + version;
        urlAddress += "&vt=" + versionCode;

        return urlAddress;
    }

    /**
     * When AppUtils.t returns true, it reads the id_server string; if that string is null or empty
     * it shows the state7 toast and sends nothing, otherwise it sets statusRequest to 6 so the
     * reply goes to manageResponseReply.
     */
    public void manageUpdateOpinion() {
        if (AppUtils.t(getContext())) {
            String idServer = OpinionDatabase.getIdServerString();
            if (idServer == null || idServer.length() == 0) {
                Toast.makeText(getContext(), this.getString(R.string.state7), Toast.LENGTH_LONG).show();
                return;
            }
            showMyDialog(getContext());
            ResponseHandler responseHandler = new ResponseHandler(8, (byte) 0);
            statusRequest = 6;
            responseHandler.c = this;
            APIInterface api = RetrofitClient.k("old_retrofit_client").k(APIInterface.class);
            api
                    .callGetReplyOpnion(idServer)
                    .h(SchedulerProvider.b)
                    .d(MainScheduler.a())
                    .f(new WebserviceObserver(responseHandler, "getReplyOpnionWebservice"));
        } else
            MessageHelper.i().z(getContext());
    }

    /**
     * A send counts as a success only with a non-empty body, status 200 and a leading "##"; a
     * status of 503 shows state9, any other non-200 status shows state6, and a 200 with no usable
     * body shows errorReciveDate.
     */
    private void manageResponse(int status, byte[] byteResponse, String url) {
        try {
            dismissMyDialog();
            if (byteResponse != null && byteResponse.length > 0) {
                if (status == 200) {

                    String textResponse = new String(byteResponse);
                    if (textResponse.startsWith("##")) {
                        statusRequest = succesInSend;
                        String[] listAyah = textResponse.split("##");
                        try {
                            // The message is the text captured when the request was sent.
                            String mess = sentOpinion;
                            // Because the body starts with the delimiter, element 0 is empty and
                            // the id is at index 1; the body "##57" stores a row with id_server
                            // 57.
                            int record_id = Integer.parseInt(listAyah[1]);
                            ContentValues cv = new ContentValues();
                            cv.put("user_opinion", mess);
                            cv.put("id_server", record_id);
                            // statusLike 1 keeps any later reply visible; the adapter hides
                            // replies only when this value is 2.
                            cv.put("statusLike", 1);

                            OpinionDatabase.b().insert("opinion_tbl", null, cv);
                            // Rebuilds the list from the database, so the new row appears before
                            // the success alert.
                            initiatingVariables();
                        } catch (Exception e) {
                            e.printStackTrace();
                            statusRequest = errorSend;
                            manageAlert(getString(R.string.errorReciveDate));
                            // Returns so that a row that failed to parse or insert never shows the
                            // success alert.
                            return;
                        }
                        manageAlert(getString(R.string.succes_Opinion));
                    } else {
                        statusRequest = errorSend;
                        manageAlert(getString(R.string.errorReciveDate));
                    }
                } else {
                    statusRequest = errorSend;
                    // 503: server unavailable
                    if (status == 503)
                        manageAlert(getString(R.string.state9));
                    else
                        manageAlert(getString(R.string.state6));
                }
            } else {
                statusRequest = errorSend;
                if (status != 200)
                    // 503: server unavailable
                    if (status == 503)
                        manageAlert(getString(R.string.state9));
                    else
                        manageAlert(getString(R.string.state6));
                else
                    manageAlert(getString(R.string.errorReciveDate));

            }
        } catch (Exception e) {
            // Any other exception is only printed; the progress dialog has already been dismissed
            // at the top.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same status and body checks as manageResponse, but a body without "##" leaves
     * statusRequest unchanged here.
     */
    private void manageResponseReply(int status, byte[] byteResponse) {
        try {
            dismissMyDialog();
            if (byteResponse != null && byteResponse.length > 0) {
                if (status == 200) {
                    String textResponse = new String(byteResponse);
                    if (textResponse.startsWith("##")) {

                        String[] listAyah = textResponse.split("##");
                        // For "##Thanks", element 1 is "Thanks"; it goes to MessageHelper before
                        // the list is rebuilt and the answerTitle alert is shown.
                        String answer = listAyah[1];
                        MessageHelper.i().A(answer);
                        initiatingVariables();
                        manageAlert(getString(R.string.answerTitle));
                    } else {
                        manageAlert(getString(R.string.errorReciveDate));
                    }
                } else {
                    statusRequest = errorSend;
                    // 503: server unavailable
                    if (status == 503)
                        manageAlert(getString(R.string.state9));
                    else
                        manageAlert(getString(R.string.state6));
                }
            } else {
                statusRequest = errorSend;
                if (status != 200)
                    // 503: server unavailable
                    if (status == 503)
                        manageAlert(getString(R.string.state9));
                    else
                        manageAlert(getString(R.string.state6));
                else
                    manageAlert(getString(R.string.errorReciveDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always closes the progress dialog, then shows an alert titled thank with the given text on
     * the UI thread, but only while isActive is true and an activity is attached.
     */
    private void manageAlert(final String mess) {
        dismissMyDialog();
        if (!isActive)
            return;
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                MyDialog myDialog = new MyDialog(getContext());
                myDialog.k = this;
                myDialog.q = 1;
                myDialog.d(getString(R.string.thank), mess);
                myDialog.c();
            });
        }
    }

    private void maybeShowNotificationPermissionDialog() {

        // Shows the notify_permission prompt only when PermissionUtils.j returns false for the
        // resource string read by numeric id.
        if (!PermissionUtils.j(getString(2131822254))) {
            PermissionUtils.p(requireActivity(), R.string.notify_permission);
        }
    }

    /**
     * Its item count is listID.length + 1: row 0 is the fixed introduction, and each later row
     * shows one stored opinion.
     */
    public class CommentList extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Colours and visibility are reset on every bind, because a recycled row may have had
            // a view hidden by an earlier bind.
            holder.tvUserOpinion.setTextColor(mContext.getResources().getColor(R.color.textview_title_color));
            holder.tvCompanyReplay.setTextColor(mContext.getResources().getColor(R.color.textview_bit_color));
            holder.tvCompanyReplay.setVisibility(View.VISIBLE);
            holder.tvUserOpinion.setVisibility(View.VISIBLE);
            // Row 0 shows the desc_Replay HTML as a reply bubble and hides the user bubble.
            if (position == 0) {
                holder.tvCompanyReplay.setText(Html.fromHtml(getResources().getString(R.string.desc_Replay)));
                holder.tvCompanyReplay.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cloud_sender));
                holder.tvUserOpinion.setVisibility(View.GONE);
            } else {

                // Shifts the position down by one to skip the introduction row, then runs one
                // query per bound row to fetch that opinion's columns.
                int selectId = listID[position - 1];
                String[] columns = {"id", "id_server", "user_opinion", "answer", "statusLike"};
                String where = "id" + "=" + selectId;
                Cursor cursor = OpinionDatabase.b().query("opinion_tbl", columns, where, null, null, null, null);
                cursor.moveToFirst();
                cursor.getInt(cursor.getColumnIndex("id"));
                cursor.getInt(cursor.getColumnIndex("id_server"));
                String user_opinion = cursor.getString(cursor.getColumnIndex("user_opinion"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                int statusLike = cursor.getInt(cursor.getColumnIndex("statusLike"));
                cursor.close();
                holder.tvUserOpinion.setText(user_opinion);
                holder.tvUserOpinion.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cloud_reciver));
                // The reply shows only if it is not blank and statusLike is not 2; an answer of "
                // " or a statusLike of 2 hides the reply bubble.
                if (answer.trim().length() > 0 && statusLike != 2) {
                    holder.tvCompanyReplay.setVisibility(View.VISIBLE);
                    holder.tvCompanyReplay.setText(Html.fromHtml(answer.trim()));
                    holder.tvCompanyReplay.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.cloud_sender));
                } else {
                    holder.tvCompanyReplay.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the introduction row, so an empty table still shows one row.
            return listID.length + 1;
        }
    }

    /**
     * Looks up both views and sets their font and the shared movementCheck once per created
     * holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserOpinion, tvCompanyReplay;

        public ViewHolder(View itemView) {
            super(itemView);

            tvUserOpinion = itemView.findViewById(R.id.tv_user_mese);
            tvCompanyReplay = itemView.findViewById(R.id.tv_manager_mese);

            tvUserOpinion.setTypeface(AppUtils.n());
            tvCompanyReplay.setTypeface(AppUtils.n());

            tvUserOpinion.setMovementMethod(movementCheck);
            tvCompanyReplay.setMovementMethod(movementCheck);
        }
    }
}
