/*
 * Feeds a list of navigation items to a list view, with one row per item showing that item's title
 * and icon.
 */
package com.school.portal.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.school.portal.ng.R;
import com.school.portal.ng.model.NavigationMenuItem;

import java.util.List;

public class DrawerListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so items added to it later are counted by getCount
     * and drawn by getView.
     */
    private List<NavigationMenuItem> list;
    private Context mContext;

    public DrawerListAdapter(Context context, List<NavigationMenuItem> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new drawer_list row is inflated on every call. The item at this position then sets the
        // row's title text and icon resource.
        View myView = LayoutInflater.from(mContext).inflate(R.layout.drawer_list, parent,false);
        ImageView imgIcon = myView.findViewById(R.id.imgIcon);
        TextView txtTitle = myView.findViewById(R.id.txtTitle);
        txtTitle.setText(list.get(position).title);
        imgIcon.setImageResource(list.get(position).icon);
        return myView;
    }
}
