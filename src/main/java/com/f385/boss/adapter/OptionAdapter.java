/*
 * Lists saved Account entries for LoginActivity, showing each account's phone number in an
 * option_item row with a delete icon. Tapping the icon removes that account from the list and from
 * AccountDao by phone number, then calls the activity's restoreBottomViews and refreshes the list.
 * Rows follow the view-holder pattern: a row is inflated once, its holder is stored in the view's
 * tag, and recycled views reuse that holder.
 */
package com.f385.boss.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f385.boss.R;
import com.belnerel.db.Account;
import com.belnerel.db.AccountDao;
import com.app.boss.ui.activity.LoginActivity;

import java.util.ArrayList;

public class OptionAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial empty list with the caller's list, so removals in the
     * delete handler change the caller's list directly.
     */
    private ArrayList<Account> options = new ArrayList<Account>();
    private LoginActivity activity = null;
    AccountDao historyDao;

    public OptionAdapter(Activity activity, ArrayList<Account> options,AccountDao historyDao) {
        // The cast ties the adapter to LoginActivity; passing any other Activity throws
        // ClassCastException here.
        this.activity = (LoginActivity)activity;
        this.historyDao = historyDao;
        this.options = options;
    }

    static class OptionViewHolder {
        TextView textView;
        ImageView deleteImageView;
        RelativeLayout itemLayout;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift when an earlier account is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is saved in the tag for later reuse.
        if (convertView == null) {
            holder = new OptionViewHolder();
            // With a null parent, the root's layout_* attributes in option_item are not applied
            // when inflating.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.option_item, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.item_text);
            holder.deleteImageView = (ImageView) convertView
                    .findViewById(R.id.delImage);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        // Final so the delete handler below can use the account bound to this row.
        final Account account=this.options.get(position);
        holder.textView.setText(account.getPhone());
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayList.remove(Object) removes the first element equal to this account.
                options.remove(account);
                // The stored entry is deleted by phone number rather than by object.
                historyDao.deleteByPhone(account.getPhone());
                activity.restoreBottomViews();
                notifyDataSetChanged();
            }
        });

        notifyDataSetChanged();
        return convertView;
    }
}
