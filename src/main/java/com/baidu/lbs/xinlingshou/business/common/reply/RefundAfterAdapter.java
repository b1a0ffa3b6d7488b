/*
 * Shows option items as a single-choice list, with a checked or unchecked circle per row. When the
 * selected row's status is "7001", it also shows a text box capped at 50 characters with a live
 * "n/50" counter, and copies the typed text into the public contents field. Row clicks go to the
 * listener with the row position. The adapter never changes isSelect itself, so the caller must
 * update the list and refresh the adapter.
 */
package com.baidu.lbs.xinlingshou.business.common.reply;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderOptionElementItemMo;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class RefundAfterAdapter extends RecyclerView.Adapter<RefundAfterAdapter.MyHolder> {
    public String contents;
    private List<OrderOptionElementItemMo> remindReplyMsgArray;
    private Context context;
    private onItemClickListener listener;
    /**
     * Only stores the list reference and does not notify the adapter, so the caller has to trigger
     * a refresh after setting new data.
     */
    public void setdata(List<OrderOptionElementItemMo> remindReplyMsgArray) {
        this.remindReplyMsgArray = remindReplyMsgArray;
    }
    public RefundAfterAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_refund_after, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.bind(position, remindReplyMsgArray);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before
        // setdata is called.
        return remindReplyMsgArray == null ? 0 : remindReplyMsgArray.size();
    }
    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
    public interface onItemClickListener {
        void onItemClick(int position);
    }
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView tv_content;
        private final ImageView iv_circle;
        private RelativeLayout item_ll_input;
        private EditText item_et_input;
        private TextView tv_textnum;
        private TextWatcher inputWatcher;

        public MyHolder(View view) {
            super(view);
            iv_circle = view.findViewById(R.id.iv_circel);
            tv_content = view.findViewById(R.id.tv_content);
            item_ll_input=view.findViewById(R.id.item_ll_input);
            item_et_input=view.findViewById(R.id.item_et_input);
            tv_textnum=view.findViewById(R.id.tv_textnum);
            view.setOnClickListener(this);
        }
        /**
         * position must be a valid index into list; the caller never passes a null list here,
         * because getItemCount reports 0 rows for it.
         */
        public void bind(int position, List<OrderOptionElementItemMo> list) {
            OrderOptionElementItemMo orderOptionElementItemMo = list.get(position);
            tv_content.setText(orderOptionElementItemMo.text);
            if (orderOptionElementItemMo.isSelect) {
                iv_circle.setImageResource(R.drawable.single_checked);
                if ("7001".equals(orderOptionElementItemMo.status)) {
                    item_ll_input.setVisibility(View.VISIBLE);
                    // Holders are recycled, so without removing the old watcher each rebind would
                    // stack another one on the same EditText and every edit would run them all.
                    if (inputWatcher != null) {
                        item_et_input.removeTextChangedListener(inputWatcher);
                    }
                    inputWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // contents is one field for the whole adapter, overwritten on every
                            // edit, including the edit made by the truncating setText below.
                            contents=editable.toString();

                            // Example: pasting 60 characters shows the alert, keeps the first 50
                            // and moves the cursor to the end. That setText re-enters this method
                            // with 50 characters, which passes the check, stores the truncated
                            // text and sets the counter to "50/50".
                            if (item_et_input.getText().toString().length()>50){
                                AlertMessage.show("最多只能输入50字");
                                item_et_input.setText(item_et_input.getText().toString().substring(0,50));
                                item_et_input.setSelection(item_et_input.getText().toString().length());//将光标移至文字末尾
                            }
                            tv_textnum.setText(item_et_input.getText().toString().length()+"/50");
                        }
                    };
                    item_et_input.addTextChangedListener(inputWatcher);

                } else {
                    // The box is only hidden; any text already typed stays in the EditText.
                    item_ll_input.setVisibility(View.GONE);
                }
            } else {
                iv_circle.setImageResource(R.drawable.single_un_check);
                item_ll_input.setVisibility(View.GONE);
            }
        }
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Reports the holder's current adapter position rather than the position it was
                // bound with, so the index matches the list after items move.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
