/*
 * Shows one ETGroup of ETPage as a grid. onCreateView reloads ETPage from ETDB and keeps the
 * group, and the adapter reads that group on every call. A tap passes the group index and the
 * tapped position to the host's openDevice.
 */
package et.song.remotestar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.etclass.ETPage;
import et.song.global.ETGlobal;
import et.song.remotestar.hxd.R;

/**
 * The devices of a group (argument "group") as the local store holds them; a tap opens the
 * device's remote.
 */
public class FragmentDevice extends SherlockFragment implements AdapterView.OnItemClickListener {

    private int mGroupIndex;
    private ETGroup mGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Without arguments, group 0 is shown.
        mGroupIndex = getArguments() == null ? 0 : getArguments().getInt("group");
        // Reloaded on every view creation, so devices changed in the store show when the grid
        // comes back.
        ETPage.getInstance(getActivity()).Load(ETDB.getInstance(getActivity()));
        mGroup = (ETGroup) ETPage.getInstance(getActivity()).GetItem(mGroupIndex);
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mGroup.GetCount();
            }

            @Override
            public Object getItem(int position) {
                return mGroup.GetItem(position);
            }

            @Override
            public long getItemId(int position) {
                // The id is the position, which is also the device's index in the group that
                // openDevice receives.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The grid reuses rows and inflates only new ones. Image and name are set every
                // time, so a reused row never shows a previous device.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fragment_device_item, parent, false);
                }
                ETDevice device = (ETDevice) getItem(position);
                // A res outside ETGlobal.mDeviceImages, whether negative or too large, sets
                // resource 0, which leaves the image empty instead of throwing.
                int res = device.GetRes();
                ((ImageView) convertView.findViewById(R.id.image_device))
                        .setImageResource(res >= 0 && res < ETGlobal.mDeviceImages.length ? ETGlobal.mDeviceImages[res] : 0);
                ((TextView) convertView.findViewById(R.id.text_device)).setText(device.GetName());
                return convertView;
            }
        });
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on start, so the title is the group's name again after returning from a remote; the
        // up arrow is hidden at this level.
        getSherlockActivity().setTitle(mGroup.GetName());
        getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getSherlockActivity().openDevice(mGroupIndex, position);
    }
}
