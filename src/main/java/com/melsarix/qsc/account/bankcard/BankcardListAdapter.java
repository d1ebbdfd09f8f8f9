/*
 * Shows banks in a RecyclerView between a fixed header and a footer form for card number, phone
 * and safe code. Position 0 is the header, positions 1 to n are the banks and n+1 is the footer.
 * Tapping a bank makes it the only checked one and reports it to the listener. The footer enables
 * its buttons from what has been typed and from footerBean, and forwards send-code and confirm
 * clicks with the current input.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bankcard.bank.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankcardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter uses the caller's list itself, so checked flags changed here are visible to the
     * caller.
     */
    private List<BankBean> bankList;
    /**
     * Its enable flag gates the send-code button when the footer is bound.
     */
    private BankcardFooterBean footerBean;

    private BankcardAdapterListener listener;
    /**
     * Receives bank taps with adapter positions, which are one above list indexes, and footer
     * clicks with the raw input text.
     */
    public interface BankcardAdapterListener{
        void onBankSelected(int position, BankBean bean);
        void onSendCode(String cardnumber, String phone);
        void onConfirm(String cardnumber, String phone, String safecode);
    }

    public void setListener(BankcardAdapterListener listener) {
        this.listener = listener;
    }

    public BankcardListAdapter(Context context) {
        this.context = context;
        this.bankList = new ArrayList<>();
        initFooter();
    }

    private void initFooter() {
        footerBean = new BankcardFooterBean();
    }

    public void setFooterBean(BankcardFooterBean footerBean) {
        this.footerBean = footerBean;
        notifyDataSetChanged();
    }

    /**
     * A different list replaces the current one; the old list is cleared first, and passing the
     * same list only refreshes.
     */
    public void setBankList(List<BankBean> bankList) {
        if (this.bankList != bankList) {
            this.bankList.clear();
        }
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    /**
     * Lets onClick enforce a single checked bank before marking the tapped one.
     */
    private void clearSelection() {
        for (BankBean bean : bankList) {
            bean.setChecked(false);
        }
    }

    // view types: 0 = header, 1 = bank item, 2 = footer
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_bankcard_item, parent, false);
            holder = new BankItemViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_bankcard_header, parent, false);
            holder = new HeaderViewHolder(view);
        }
        else if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_bankcard_footer, parent, false);
            holder = new FooterViewHolder(view);
        }else {
            // Only 0, 1 and 2 come from getItemViewType, so any other type is treated as a
            // programming error.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BankItemViewHolder) {
            BankBean bean = getBankAt(position);
            BankItemViewHolder viewHolder = (BankItemViewHolder) holder;
            // The launcher icon stands in while the logo loads and if loading fails.
            com.squareup.picasso.Picasso.with(context).load(bean.getLogo()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(viewHolder.logoView);
            viewHolder.nameView.setText(bean.getName());
            // Only the checked bank shows its info; the others keep their space but hide the text.
            if (bean.isChecked()) {
                viewHolder.limitView.setText(bean.getInfo());
                viewHolder.limitView.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.limitView.setText("");
                viewHolder.limitView.setVisibility(View.INVISIBLE);
            }
            viewHolder.checkBox.setChecked(bean.isChecked());
        }else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Only the enable flag is rebound, so typed text stays in the footer's inputs.
            footerViewHolder.sendCodeButton.setEnabled(footerBean.isEnable());
        }
    }

    // position 0 is the header, so bank items are shifted by one
    private BankBean getBankAt(int position) {
        return bankList.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The 2 covers the header and footer; for example, three banks give five rows: 0 header, 1
        // to 3 banks, 4 footer.
        return bankList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so position 0 is the header even for an empty list, where
        // the footer sits at 1.
        return isHeaderPosition(position)?0:
                isFooterPosition(position)?2:1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        return position == bankList.size() + 1;
    }

    class BankItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView logoView;
        private TextView nameView;
        private TextView limitView;
        private CheckBox checkBox;

        public BankItemViewHolder(View itemView) {
            super(itemView);

            this.logoView = (ImageView) itemView.findViewById(R.id.logo);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.limitView = (TextView) itemView.findViewById(R.id.limit);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.check);

            // The whole row is clickable, not just the check box.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps don't change the selection at all.
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION occurs while the layout is pending, so the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    clearSelection();
                    BankBean bean = bankList.get(position - 1);
                    bean.setChecked(true);
                    // The full refresh redraws the previously checked row too, hiding its info
                    // text.
                    notifyDataSetChanged();
                    listener.onBankSelected(position, bean);
                }
            }
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder implements TextWatcher,View.OnClickListener{

        private EditText cardNumberInput;
        private EditText phoneInput;
        private EditText safeCodeInput;
        private TextView sendCodeButton;
        private View confirmButton;
        public FooterViewHolder(View itemView) {
            super(itemView);
            cardNumberInput = (EditText) itemView.findViewById(R.id.bankcardNumberInput);
            phoneInput = (EditText) itemView.findViewById(R.id.bankcardPhoneInput);
            safeCodeInput = (EditText) itemView.findViewById(R.id.bankcardSafeCodeInput);
            sendCodeButton = (TextView) itemView.findViewById(R.id.sendSafeCode);

            confirmButton = itemView.findViewById(R.id.confirm);

            sendCodeButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            // All three inputs share one watcher, so any edit re-checks both buttons.
            cardNumberInput.addTextChangedListener(this);
            phoneInput.addTextChangedListener(this);
            safeCodeInput.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int cardLength = cardNumberInput.getEditableText().length();
            int phoneLength = phoneInput.getEditableText().length();
            int codeLength = safeCodeInput.getEditableText().length();
            // Confirm needs all three fields to be non-empty, while send code needs only card
            // number and phone.
            if (cardLength > 0 && phoneLength > 0 && codeLength > 0) {
                confirmButton.setEnabled(true);
            }else {
                confirmButton.setEnabled(false);
            }
            // This can enable send code while the countdown has it disabled, until the footer is
            // bound again from footerBean.
            if (cardLength > 0 && phoneLength > 0) {
                sendCodeButton.setEnabled(true);
            }else {
                sendCodeButton.setEnabled(false);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // All three inputs are read for both buttons, and the id decides which listener
                // method gets them.
                String cardnumber = cardNumberInput.getEditableText().toString();
                String phone = phoneInput.getEditableText().toString();
                String safecode = safeCodeInput.getEditableText().toString();
                switch (view.getId()) {
                    case R.id.sendSafeCode://发送验证码
                        listener.onSendCode(cardnumber, phone);
                        break;
                    case R.id.confirm://确认
                        listener.onConfirm(cardnumber, phone, safecode);
                        break;
                }
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
