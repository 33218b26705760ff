/*
 * Shows the home screen: inflates a layout with a banner ad and two image buttons. Each button
 * plays a short pop animation and then opens Stutus_collection with a "shayri" extra naming the
 * collection to show. The two extras differ only in the script used for the name, so the opened
 * screen can tell the buttons apart. While shown, the fragment also hides the activity's menu
 * image and the settings action.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.MainActivity;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.R;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.Stutas_model;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.Stutus_collection;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.Util;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.categarylist_adapter;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    Context context;
    ImageView iv_hindi, iv_gujrati;
    categarylist_adapter adapter;
    DbHelper dbHelper;
    /**
     * Shared by every call to animationPopUp; the overshoot curve carries the scale past its
     * target before it settles back.
     */
    public static Interpolator INTERPOLATOR = new OvershootInterpolator();

    ListView listview_main;
    public static ArrayList<Stutas_model> arrayList;



    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homefragment, container, false);


        // Without this, onPrepareOptionsMenu below is not called for this fragment, and the
        // settings item would stay visible.
        setHasOptionsMenu(true);
        context = getActivity();

        LinearLayout linearLayout = rootView.findViewById(R.id.linear_banner);
        Util.bannerAdLoadGoogle(context, linearLayout);

        // Reads a static view of MainActivity, so that field must already be set when this view is
        // inflated.
        MainActivity.img_menu1.setVisibility(View.GONE);

        iv_hindi = rootView.findViewById(R.id.iv_hindi);

        iv_gujrati = rootView.findViewById(R.id.iv_gujrati);



        iv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPopUp(iv_hindi);
                // The animation is started but not awaited, so the new activity opens while the
                // image is still scaling.
                Intent intent = new Intent(context, Stutus_collection.class);
                intent.putExtra("shayri", "\uD83D\uDD49 Mahakal / महाकाल \uD83D\uDD49");
                startActivity(intent);

            }
        });


        iv_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animationPopUp(iv_gujrati);
                Intent intent = new Intent(context, Stutus_collection.class);
                intent.putExtra("shayri", "\uD83D\uDD31 Mahakal / મહાકાલ \uD83D\uDD31");
                startActivity(intent);
            }
        });


        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        MenuItem item = menu.findItem(R.id.action_settings);
        // findItem returns null when the menu has no action_settings item, so this relies on the
        // activity's menu always defining it.
        item.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Snaps the view to 90% of its size, then animates it back to full size over 150 ms. With the
     * overshoot curve it briefly grows past 100% first. A null view is ignored.
     */
    public static void animationPopUp(View item) {
        if (item == null) {
            return;
        }
        item.setScaleY(0.9f);
        item.setScaleX(0.9f);
        item.animate()
                .scaleY(1).scaleX(1)
                .setDuration(150)
                .setInterpolator(INTERPOLATOR)
                .start();
    }


}
