package com.valrabex.YueDanBa.activity.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.fragment.search.ProductFra;
import com.valrabex.YueDanBa.fragment.search.TopicFra;

import java.util.ArrayList;

/**
 * Two fixed pages, products and topics, built from owner.searchResult and the current search text.
 */
public class CategoryFra$ResultPagerAdapter extends FragmentStatePagerAdapter {
    final CategoryFra owner;
    private final String[] titles = new String[]{"单品", "清单"};
    private Fragment[] fragments = new Fragment[2];

    public CategoryFra$ResultPagerAdapter(CategoryFra fra, FragmentManager manager) {
        super(manager);
        this.owner = fra;
    }

    public int getCount() {
        return this.titles.length;
    }

    /**
     * Reads owner.searchResult, so it must be non-null when a page is created.
     */
    public Fragment getItem(int position) {
        BtHttpFrameXlvFragment fragment;
        switch (position) {
            case 0:
                fragment = ProductFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getProduct());
                break;
            case 1:
                fragment = TopicFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getTopic());
                break;
            default:
                // Positions above 1 fall back to the topic page; getCount never asks for them.
                fragment = TopicFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getTopic());
        }

        return fragment;
    }

    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so on notifyDataSetChanged an unknown fragment is destroyed and
        // recreated.
        byte position = -2;
        // Known pages get the new data in place and keep their position instead of being
        // recreated.
        if (object instanceof ProductFra) {
            ((ProductFra) object).resetData(owner.searchResult.getProduct(), owner.searchEdit.getText().toString());
            position = 0;
        } else if (object instanceof TopicFra) {
            ((TopicFra) object).resetData(owner.searchResult.getTopic(), owner.searchEdit.getText().toString());
            position = 1;
        }

        return position;
    }

    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
