/*
 * Shows the shayri texts of one category, read from a local database, first as a scrolling list
 * and then as a swipeable pager that opens on a tapped entry. A tap posts a delayed task that
 * hides the list, rebuilds the pager's data from the database with ad placeholder pages mixed in,
 * and moves to the tapped text. The back key or the back arrow returns to the list and reloads it.
 * Both adapters let the user toggle a favourite flag stored in the database, copy a text to the
 * clipboard, or share it through a chooser. Flags in Util record whether the pager is showing and
 * limit fullscreen ads to one per 30 second cooldown.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import java.util.ArrayList;

public class Stutus_collection extends AppCompatActivity {

    Context context;
    ListView listview_main;
    /**
     * arrayList backs the list view and is edited in place by its adapter; arrayList_pager is a
     * separate fetch of the same rows, extended with ad placeholders, and backs both the pager and
     * the page counter.
     */
    private ArrayList<Stutas_model> arrayList,arrayList_pager;
    Sayrilist_adapter adapter;
    TextView tv_actionbar,tv_number;
    DbHelper dbHelper;
    LinearLayout LL_viewpager;
    ImageView image_back;
    ViewPager viewPager;
    CustomPagerAdapter adapter_view;
    /**
     * Read from the "shayri" intent extra; when it is null or empty, both lists stay empty and no
     * database query runs.
     */
    String category_id;
    /**
     * handler runs the 30 s ad cooldown reset, and handler_ads runs the 300 ms delayed switch to
     * the pager; each is replaced on every post.
     */
    Handler handler,handler_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sayri_collection);
        context = this;
        // Starting in list mode means the first back press closes the activity instead of trying
        // to leave a pager that is not shown.
        Util.list_backPressed =false;

        LinearLayout banner=findViewById(R.id.linear_banner);
        Util.bannerAdLoadGoogle(context, banner);

        listview_main=findViewById(R.id.listview_main);
        image_back=findViewById(R.id.image_back);
        viewPager=findViewById(R.id.viewPager);
        tv_number=findViewById(R.id.tv_number);
        LL_viewpager=findViewById(R.id.LL_viewpager);
        tv_actionbar=findViewById(R.id.tv_actionbar);

        dbHelper=new DbHelper(context);
        arrayList=new ArrayList<>();
        arrayList_pager=new ArrayList<>();

        category_id=getIntent().getStringExtra("shayri");

        if(category_id!=null && !category_id.equals("")) {
            arrayList = dbHelper.getsayri_list(category_id);
            arrayList_pager = dbHelper.getsayri_list(category_id);
        }

        // No pager adapter is set yet, so the current item is 0 and the counter reads "1/N", for
        // example "1/40" for 40 rows, or "1/0" when no category was given.
        int pos=viewPager.getCurrentItem();
        tv_number.setText(pos+1+"/"+arrayList_pager.size());
        adapter = new Sayrilist_adapter(context, arrayList);
        listview_main.setAdapter(adapter);

        // When the watcher reports a home press, ad_show is cleared, so the first tap after
        // returning may show a fullscreen ad without waiting out the cooldown.
        HomeWatcher homeWatcher = new HomeWatcher(context);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                Util.ad_show =false;
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        homeWatcher.startWatch();

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the on-screen back arrow. It does what the back key does, so the list is
                // reloaded from the database with the current favourites.
                onBackPressed();
            }

        });

        listview_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Shows a fullscreen ad at most once per cooldown. ad_show stays true until the
                // timer started in Full_Ad_cooldown clears it.
                if(!Util.ad_show ){
                    Util.ShowFullscreen(context);
                    Full_Ad_cooldown();
                    Util.ad_show =true;
                }

                Runnable r_ads = new Runnable() {
                    public void run() {
                        // Marks pager mode so that onBackPressed returns to the list rather than
                        // finishing the activity.
                        Util.list_backPressed =true;
                        listview_main.setVisibility(View.GONE);
                        LL_viewpager.setVisibility(View.VISIBLE);

                        if(category_id!=null && !category_id.equals("")) {
                            // A fresh read on every tap means favourites toggled in the list show
                            // up in the pager, and placeholders from an earlier tap do not pile
                            // up.
                            arrayList_pager = dbHelper.getsayri_list(category_id);
                        }

                        if (!Util.fb_ads_failed) {
                            if (Util.isOnline(context)) {
                                // Insert an ad placeholder page every 25 items
                                for (int i = 0;i<arrayList_pager.size();i++){
                                    // Each insertion shifts later rows up by one while the loop
                                    // goes on over the longer list. With 60 rows: at i=25 a
                                    // placeholder goes in and the size becomes 61; at i=50 another
                                    // goes in and the size becomes 62. The loop then ends, leaving
                                    // ads at pages 25 and 50. These are the pages that
                                    // onPageSelected treats as ads.
                                    if(i%25==0 && i!=0){
                                        Stutas_model stutas_model=new Stutas_model();
                                        stutas_model.Add_load="Ads";
                                        arrayList_pager.add(i,stutas_model);
                                    }
                                }

                            }
                        }

                        adapter_view =new CustomPagerAdapter(context,arrayList_pager);
                        viewPager.setAdapter(adapter_view);
                        // Opens the pager on the tapped shayri; placeholder pages before it shift
                        // its index. The counter is set here too, since onPageSelected does not
                        // fire when the pager already stood on that page.
                        int page=0;
                        // Placeholders get no Status_id, so they never match a real row. For
                        // example, tapping row 30 of 60 lands on page 31, because one placeholder
                        // sits before it.
                        while(!arrayList.get(position).Status_id.equals(arrayList_pager.get(page).Status_id)){
                            page++;
                        }
                        viewPager.setCurrentItem(page);
                        tv_number.setText(page+1+"/"+arrayList_pager.size());
                        tv_number.setVisibility(View.VISIBLE);
                    }
                };
                handler_ads =new Handler();
                // The switch runs 300 ms after the tap on the main thread's handler, so the
                // fullscreen ad call above is made first.
                handler_ads.postDelayed(r_ads,300);

            }

        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                tv_number.setText(i+1+"/"+arrayList_pager.size());

                if (!Util.fb_ads_failed) {
                    if (Util.isOnline(context)) {

                        // When placeholders are inserted, pages 25, 50 and so on are ads, so the
                        // counter is hidden there. Page 0 is a multiple of 25 but holds a real
                        // text, so it keeps the counter.
                        if (i%25==0 ) {
                            if(i==0){
                                tv_number.setVisibility(View.VISIBLE);
                            }else{
                                tv_number.setVisibility(View.GONE);
                            }
                        } else {
                            tv_number.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });

    }

    /**
     * Posts a reset of ad_show 30000 ms (30 s) later. Each call creates a new Handler, so the
     * field holds only the most recent one.
     */
    private void Full_Ad_cooldown() {

        Runnable r = new Runnable() {
            public void run() {
                Util.ad_show =false;
            }
        };
        handler =new Handler();
        handler.postDelayed(r,30000);

    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // In pager mode, back returns to the list. Re-reading the database and building a new
        // adapter picks up favourites changed on pager pages, because those edit arrayList_pager,
        // not arrayList.
        if(Util.list_backPressed){
            Util.list_backPressed =false;
            listview_main.setVisibility(View.VISIBLE);
            LL_viewpager.setVisibility(View.GONE);

            if(category_id!=null && !category_id.equals("")) {
                arrayList = dbHelper.getsayri_list(category_id);
            }

            adapter = new Sayrilist_adapter(context, arrayList);
            listview_main.setAdapter(adapter);

        }else{
            super.onBackPressed();
        }
    }

    /**
     * Holds the very list object it is given, so its favourite toggle edits the activity's
     * arrayList directly.
     */
    public class Sayrilist_adapter extends BaseAdapter implements ListAdapter {
         ArrayList<Stutas_model> CategoryLists;
         Context context;

        public Sayrilist_adapter(Context context, ArrayList<Stutas_model> CategoryLists) {
            this.CategoryLists = CategoryLists;
            this.context = context;
        }

        @Override
        public int getCount() {
            return CategoryLists.size();
        }

        @Override
        public Object getItem(int pos) {
            return CategoryLists.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Every row reports id 0, which is why the item click handler relies on position
            // alone.
            return 0;
        }

        @Override
        public View getView(final int position, View row, ViewGroup viewGroup) {

            // Row views are recycled. Text, colour and all listeners are set again on every bind,
            // so the listeners capture this row's position.
            if (row == null) {
                LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.sayricollection_datalist, null);
            }

            TextView textView = row.findViewById(R.id.text_category);
            textView.setText(CategoryLists.get(position).Status_collection);

            final ImageView iv_favoutite=row.findViewById(R.id.iv_favoutite);

            final ImageView iv_copy=row.findViewById(R.id.iv_copy);
            final ImageView iv_share=row.findViewById(R.id.iv_share);

            LinearLayout linearLayout=row.findViewById(R.id.llAds);

            // Rows 25, 50 and so on also show a native ad in their llAds container. Unlike the
            // pager, the text row itself stays, so list positions always match database rows. Row
            // 0 is excluded.
            if(position %25==0) {
               if(position ==0){
                   linearLayout.setVisibility(View.GONE);
               }else{
                   linearLayout.setVisibility(View.VISIBLE);
                   Util.showNativeFB(context,linearLayout);
               }
            }else{
                linearLayout.setVisibility(View.GONE);
            }

            // favourite holds "N" or "Y", compared case-insensitively, and the icon tint shows
            // which.
            if(CategoryLists.get(position).favourite.equalsIgnoreCase("N")){
                iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent));
            }else if(CategoryLists.get(position).favourite.equalsIgnoreCase("Y")){
                iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent11));
            }
            iv_favoutite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id=CategoryLists.get(position).Status_id;
                    String cat=CategoryLists.get(position).Status_category;
                    String quates=CategoryLists.get(position).Status_collection;

                    // The new flag goes to the database, and the entry at this position is
                    // replaced by a new model with the flipped flag and Add_load "no", so a second
                    // tap flips it back. The adapter is not notified; the icon tint is changed
                    // directly.
                    if(CategoryLists.get(position).favourite.equalsIgnoreCase("N")){
                        iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent11));

                        dbHelper.update_fovroite(CategoryLists.get(position).Status_id,"Y");
                        CategoryLists.remove(position);

                        Stutas_model stutas_model=new Stutas_model();
                        stutas_model.Status_id=id;
                        stutas_model.Status_category=cat;
                        stutas_model.Status_collection=quates;

                        stutas_model.favourite="Y";
                        stutas_model.Add_load="no";

                        CategoryLists.add(position,stutas_model);

                        Toast.makeText(context,"Add to Favourite",Toast.LENGTH_SHORT).show();

                    }else if(CategoryLists.get(position).favourite.equalsIgnoreCase("Y")){
                        iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent));
                        dbHelper.update_fovroite(CategoryLists.get(position).Status_id,"N");
                        CategoryLists.remove(position);

                        Stutas_model stutas_model=new Stutas_model();
                        stutas_model.Status_id=id;
                        stutas_model.Status_category=cat;
                        stutas_model.Status_collection=quates;

                        stutas_model.favourite="N";
                        stutas_model.Add_load="no";

                        CategoryLists.add(position,stutas_model);

                        Toast.makeText(context,"Remove from Favourite",Toast.LENGTH_SHORT).show();

                    }
                }
            });

            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the shayri on the clipboard as plain text, with "label" as the clip's
                    // description.
                    ClipData clip = ClipData.newPlainText("label", CategoryLists.get(position).Status_collection);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(context,"Shayri copied to clipboard",Toast.LENGTH_SHORT).show();
                }
            });


            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the text as plain text, with the app name as subject, through a
                    // chooser titled with the share_using string.
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.app_name));
                    i.putExtra(android.content.Intent.EXTRA_TEXT, CategoryLists.get(position).Status_collection);
                    context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share_using)));

                }
            });

            return row;
        }
    }

    /**
     * Pages over arrayList_pager; each page is either an ad placeholder or a text card with
     * favourite, copy and share buttons.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater mLayoutInflater;
        ArrayList<Stutas_model> CategoryLists;

        public CustomPagerAdapter(Context context,  ArrayList<Stutas_model> CategoryLists) {
            this.context = context;
            mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.CategoryLists =CategoryLists;
        }

        @Override
        public int getCount() {
            return CategoryLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated view itself, returned by instantiateItem. The cast
            // expects the pager_item root to be a RelativeLayout, and destroyItem makes the same
            // cast.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            final TextView tv_viewpage = itemView.findViewById(R.id.tv_viewpage);
            final ImageView iv_favoutite = itemView.findViewById(R.id.iv_favoutite);

            ImageView iv_copy = itemView.findViewById(R.id.iv_copy);
            ImageView iv_share = itemView.findViewById(R.id.iv_share);
            LinearLayout cardAdds = itemView.findViewById(R.id.card_adds);
            CardView card1 = itemView.findViewById(R.id.card1);


            // Placeholder pages carry Add_load "Ads"; they hide the text card and fill card_adds
            // with a native ad instead.
            if (CategoryLists.get(position).Add_load.equals("Ads")) {

                cardAdds.setVisibility(View.VISIBLE);
                card1.setVisibility(View.GONE);

                Util.showNativeFB(context, cardAdds);

            } else {
                tv_viewpage.setText(CategoryLists.get(position).Status_collection);
                if (CategoryLists.get(position).favourite.equalsIgnoreCase("N")) {
                    iv_favoutite.setColorFilter(context.getResources().getColor(R.color.tansprent));
                } else if (CategoryLists.get(position).favourite.equalsIgnoreCase("Y")) {
                    iv_favoutite.setColorFilter(context.getResources().getColor(R.color.colorAccent1));
                }
                iv_favoutite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = CategoryLists.get(position).Status_id;
                        String cat = CategoryLists.get(position).Status_category;
                        String quates = CategoryLists.get(position).Status_collection;

                        // Works the same way as the list toggle but edits arrayList_pager, so the
                        // list sees the change only after onBackPressed reloads from the database.
                        if (CategoryLists.get(position).favourite.equalsIgnoreCase("N")) {
                            iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent11));

                            dbHelper.update_fovroite(CategoryLists.get(position).Status_id, "Y");
                            CategoryLists.remove(position);

                            Stutas_model stutas_model = new Stutas_model();
                            stutas_model.Status_id = id;
                            stutas_model.Status_category = cat;
                            stutas_model.Status_collection = quates;

                            stutas_model.favourite = "Y";
                            stutas_model.Add_load = "no";

                            CategoryLists.add(position, stutas_model);


                            Toast.makeText(context, "Add to Favourite", Toast.LENGTH_SHORT).show();

                        } else if (CategoryLists.get(position).favourite.equalsIgnoreCase("Y")) {
                            iv_favoutite.setColorFilter(context.getResources().getColor(R.color.color_transprent));
                            dbHelper.update_fovroite(CategoryLists.get(position).Status_id, "N");
                            CategoryLists.remove(position);

                            Stutas_model stutas_model = new Stutas_model();
                            stutas_model.Status_id = id;
                            stutas_model.Status_category = cat;
                            stutas_model.Status_collection = quates;

                            stutas_model.favourite = "N";
                            stutas_model.Add_load = "no";

                            CategoryLists.add(position, stutas_model);

                            Toast.makeText(context, "Remove from Favourite", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                iv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", CategoryLists.get(position).Status_collection);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(context, "Shayri copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                });


                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        i.putExtra(android.content.Intent.EXTRA_TEXT, CategoryLists.get(position).Status_collection);
                        context.startActivity(Intent.createChooser(i, context.getResources().getString(R.string.share_using)));

                    }
                });
            }

            // A PagerAdapter must add the page to the container itself before returning its key.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

}
