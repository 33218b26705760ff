/*
 * Shows the user's favourite shayri in a list, with a popup that narrows it to one category or
 * restores the full list. On view creation the fragment loads dbHelper's favourite list into
 * fov_adapter and takes over MainActivity's shared menu icon so it opens the popup; the options
 * menu opens the same popup. fov_list fills the popup, and choosing a category swaps in
 * fov_forlist, loaded by name_category. Both row adapters are inner classes that write favourite
 * flags through the fragment's dbHelper, rebuild their adapter from the database afterwards, and
 * place a native ad slot every 25 rows.
 */
package renletor.mahakalshayri.hindishayri.shivspecialcollection.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.MainActivity;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.R;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.Stutas_model;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.Util;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.helper.DbHelper;

import java.util.ArrayList;

public class FavrouitFragment extends Fragment {
    /**
     * Rows from dbHelper.getFov_list, shown when no category filter is active; reassigned whenever
     * that list is reloaded.
     */
    private ArrayList<Stutas_model> arrayList;
    /**
     * Categories listed in the popup; reloaded each time the popup opens, and the popup's item
     * clicks index into it by position.
     */
    private ArrayList<Stutas_model> arrayList_cat;
    /**
     * Rows for the category in name_category, shown through fov_forlist.
     */
    private ArrayList<Stutas_model> arrayList_forlist;
    DbHelper dbHelper;
    fov_list adapter_list;
    fov_forlist adapter_fov_forlist;
    fov_adapter adapter;
    Context context;
    ListView listview_favrouite;
    TextView no_events;
    /**
     * Category last picked in the popup; fov_forlist re-reads its rows by this name after a
     * favourite toggle, so it must be set before that adapter is installed.
     */
    String name_category;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.favrouit_frag, container, false);
        // Lets this fragment take part in the options menu, so onPrepareOptionsMenu and
        // onOptionsItemSelected are called for it.
        setHasOptionsMenu(true);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for dialogs, dbHelper and the adapters created later inside click handlers.
        context = getActivity();
        LinearLayout ad_banner = view.findViewById(R.id.linear_banner);
        // Starts the Google banner in linear_banner; Util hides the container again if that load
        // fails.
        Util.bannerAdLoadGoogle(context, ad_banner);
        listview_favrouite = view.findViewById(R.id.listview_favrouite);
        no_events = view.findViewById(R.id.no_events);
        // The ListView shows no_events instead of rows whenever the installed adapter reports a
        // count of 0, which covers both an empty favourites list and an empty category.
        listview_favrouite.setEmptyView(no_events);
        // img_menu1 is a static view owned by MainActivity, so it must exist before this
        // fragment's view is created; this fragment makes it visible and replaces its click
        // listener below.
        MainActivity.img_menu1.setVisibility(View.VISIBLE);
        dbHelper = new DbHelper(context);
        arrayList = new ArrayList<>();
        arrayList_cat = new ArrayList<>();
        arrayList_forlist = new ArrayList<>();
        // Replaces the empty list created above with the stored favourites.
        arrayList = dbHelper.getFov_list();
        adapter = new fov_adapter(context, arrayList);
        listview_favrouite.setAdapter(adapter);


        // Opens the category filter popup from the menu icon; onOptionsItemSelected builds the
        // same popup the same way.
        MainActivity.img_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.setContentView(R.layout.popuplistview);

                TextView tv_All = dialog.findViewById(R.id.tv_All);
                ListView listpopop = dialog.findViewById(R.id.list_popup);
                dialog.setCancelable(true);
                // The dialog is shown before its list is filled; the adapter set afterwards still
                // populates it.
                dialog.show();

                // Re-read on every open so the categories match the database now, and so the item
                // click below indexes the same list the popup adapter holds.
                arrayList_cat = dbHelper.getFov_category_list();
                adapter_list = new fov_list(context, arrayList_cat);
                listpopop.setAdapter(adapter_list);

                tv_All.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All clears the category filter by installing a fresh fov_adapter over
                        // the full favourites list.
                        arrayList = dbHelper.getFov_list();
                        adapter = new fov_adapter(context, arrayList);
                        listview_favrouite.setAdapter(adapter);
                        dialog.dismiss();
                    }
                });

                listpopop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // Position i maps directly to arrayList_cat because fov_list draws that
                        // list in order; for example, tapping the third row picks
                        // arrayList_cat.get(2). name_category is stored before fov_forlist is
                        // created so its later reloads use this category.
                        name_category = arrayList_cat.get(i).Status_category;
                        arrayList_forlist = dbHelper.getFov_sayri_list(name_category);
                        adapter_fov_forlist = new fov_forlist(context, arrayList_forlist);
                        listview_favrouite.setAdapter(adapter_fov_forlist);
                        dialog.dismiss();

                    }
                });


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, not only action_settings, opens the filter popup; the item is never
        // checked.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.popuplistview);

        TextView tv_All = dialog.findViewById(R.id.tv_All);
        ListView listpopop = dialog.findViewById(R.id.list_popup);
        dialog.setCancelable(true);
        dialog.show();

        arrayList_cat = dbHelper.getFov_category_list();
        adapter_list = new fov_list(context, arrayList_cat);
        listpopop.setAdapter(adapter_list);

        tv_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = dbHelper.getFov_list();
                adapter = new fov_adapter(context, arrayList);
                listview_favrouite.setAdapter(adapter);
                dialog.dismiss();
            }
        });

        listpopop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                name_category = arrayList_cat.get(i).Status_category;
                arrayList_forlist = dbHelper.getFov_sayri_list(name_category);
                adapter_fov_forlist = new fov_forlist(context, arrayList_forlist);
                listview_favrouite.setAdapter(adapter_fov_forlist);
                dialog.dismiss();

            }
        });

        // The popup is shown without consuming the event; the parent's result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null if the host menu has no action_settings, and setVisible would then
        // throw, so this fragment depends on the activity's menu containing that item.
        MenuItem settings = menu.findItem(R.id.action_settings);
        settings.setVisible(true);
        super.onPrepareOptionsMenu(menu);

    }


    /**
     * Rows for the unfiltered favourites: each shows the text with copy and share buttons, a
     * favourite toggle, and an ad slot on every 25th row.
     */
    public class fov_adapter extends BaseAdapter implements ListAdapter {

        ArrayList<Stutas_model> CategoryLists;
        Context context1;


        public fov_adapter(Context conetxt, ArrayList<Stutas_model> CategoryLists) {
            this.CategoryLists = CategoryLists;
            this.context1 = conetxt;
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
            return 0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup parent) {

            // Recycled rows keep their inflated layout; the text, ad slot and listeners below are
            // re-bound on every call, so a reused view acts on its new position.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.fovrouite_list, null);
            }

            TextView tv_text_catgotry = view.findViewById(R.id.text_category1);
            tv_text_catgotry.setText(CategoryLists.get(pos).Status_collection);


            LinearLayout layout_ads = view.findViewById(R.id.llAds);
            // An ad slot appears at positions that are multiples of 25 except the first: pos 0
            // hides it, pos 25 and 50 show it, pos 30 hides it.
            if (pos % 25 == 0) {
                if (pos == 0) {
                    layout_ads.setVisibility(View.GONE);
                } else {
                    layout_ads.setVisibility(View.VISIBLE);
                    // Util.showNativeFB renders the ad loaded by its previous call and starts the
                    // next load, so the first ad slot after a fresh start renders nothing.
                    Util.showNativeFB(context1, layout_ads);
                }
            } else {
                layout_ads.setVisibility(View.GONE);
            }

            final ImageView iv_favoutite = view.findViewById(R.id.iv_favoutite1);
            ImageView iv_copy = view.findViewById(R.id.iv_copy1);
            ImageView iv_share = view.findViewById(R.id.iv_share1);
            // Captured per bind so the copy and share handlers use this row's text even after the
            // view is recycled for another row.
            final String copy_text = CategoryLists.get(pos).Status_collection;

            if (CategoryLists.get(pos).favourite.equalsIgnoreCase("Y")) {
                iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent11));
            }

            iv_favoutite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle reads the flag on the row object, which this handler does not
                    // change; rebuilding the adapter from dbHelper afterwards is what gives the
                    // next click a current flag.
                    if (CategoryLists.get(pos).favourite.equalsIgnoreCase("N")) {
                        iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent11));
                        dbHelper.update_fovroite(CategoryLists.get(pos).Status_id, "Y");
                    } else if (CategoryLists.get(pos).favourite.equalsIgnoreCase("Y")) {
                        iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent));
                        dbHelper.update_fovroite(CategoryLists.get(pos).Status_id, "N");
                    }

                    Toast.makeText(context1, "Remove from Favourite", Toast.LENGTH_SHORT).show();
                    // Redraws the whole list from the database rather than updating the single
                    // row.
                    arrayList = dbHelper.getFov_list();
                    adapter = new fov_adapter(context, arrayList);
                    listview_favrouite.setAdapter(adapter);
                }
            });

            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context1.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies copy_text, the same text shown in this row, as plain text.
                    ClipData clip = ClipData.newPlainText("label", copy_text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context1, "Shayri copied to clipboard", Toast.LENGTH_SHORT).show();

                }
            });

            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offers the row text to any app that accepts text/plain through a chooser,
                    // with app_name as the subject.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = context1.getResources().getString(R.string.app_name);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, copy_text);
                    context1.startActivity(Intent.createChooser(sharingIntent, context1.getResources().getString(R.string.share_using)));
                }
            });


            return view;
        }

    }


    /**
     * Fills the category popup with each category's name; it has no click handling of its own,
     * since the fragment's item listener handles taps.
     */
    public class fov_list extends BaseAdapter implements ListAdapter {

        ArrayList<Stutas_model> CategoryLists;
        Context context1;

        public fov_list(Context conetxt, ArrayList<Stutas_model> CategoryLists) {
            this.CategoryLists = CategoryLists;
            this.context1 = conetxt;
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
            return 0;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {

            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.list_adapternew, null);
            }

            TextView tv_text_catgotry = view.findViewById(R.id.tv_11);
            tv_text_catgotry.setText(CategoryLists.get(pos).Status_category);

            return view;
        }

    }

    /**
     * Rows for one category, built like fov_adapter but reloading by name_category after a toggle
     * so the list stays on the chosen category.
     */
    public class fov_forlist extends BaseAdapter implements ListAdapter {

        ArrayList<Stutas_model> CategoryLists;
        Context context1;


        public fov_forlist(Context conetxt, ArrayList<Stutas_model> CategoryLists) {
            this.CategoryLists = CategoryLists;
            this.context1 = conetxt;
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
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.fovrouite_list, null);
            }

            TextView tv_text_catgotry = view.findViewById(R.id.text_category1);
            tv_text_catgotry.setText(CategoryLists.get(position).Status_collection);
            final ImageView iv_favoutite = view.findViewById(R.id.iv_favoutite1);
            ImageView iv_copy = view.findViewById(R.id.iv_copy1);
            ImageView iv_share = view.findViewById(R.id.iv_share1);
            final String copy_text = CategoryLists.get(position).Status_collection;

            final LinearLayout layout_ads = view.findViewById(R.id.llAds);
            // Same ad cadence as fov_adapter: slots at positions 25, 50, 75 and so on, none at 0.
            if (position % 25 == 0) {
                if (position == 0) {
                    layout_ads.setVisibility(View.GONE);
                } else {
                    layout_ads.setVisibility(View.VISIBLE);
                    Util.showNativeFB(context1, layout_ads);
                }
            } else {
                layout_ads.setVisibility(View.GONE);
            }


            if (CategoryLists.get(position).favourite.equalsIgnoreCase("Y")) {

                iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent11));

            }

            iv_favoutite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the new flag before tinting, the reverse of fov_adapter's order; the
                    // row object's own flag is not changed, so the reload below supplies the
                    // current one.
                    if (CategoryLists.get(position).favourite.equalsIgnoreCase("N")) {

                        dbHelper.update_fovroite(CategoryLists.get(position).Status_id, "Y");
                        iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent11));

                    } else if (CategoryLists.get(position).favourite.equalsIgnoreCase("Y")) {
                        dbHelper.update_fovroite(CategoryLists.get(position).Status_id, "N");
                        iv_favoutite.setColorFilter(context1.getResources().getColor(R.color.color_transprent));


                    }
                    // name_category was set by the popup before this adapter was installed, so the
                    // reload keeps the same category filter.
                    arrayList_forlist = dbHelper.getFov_sayri_list(name_category);
                    adapter_fov_forlist = new fov_forlist(context, arrayList_forlist);
                    listview_favrouite.setAdapter(adapter_fov_forlist);
                }
            });

            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context1.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", copy_text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context1, "Shayri copied to clipboard", Toast.LENGTH_SHORT).show();

                }
            });

            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = context1.getResources().getString(R.string.app_name);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, copy_text);
                    context1.startActivity(Intent.createChooser(sharingIntent, context1.getResources().getString(R.string.share_using)));
                }
            });

            return view;
        }

    }


}
