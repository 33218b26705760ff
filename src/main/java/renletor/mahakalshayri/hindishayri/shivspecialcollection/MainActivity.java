package renletor.mahakalshayri.hindishayri.shivspecialcollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import renletor.mahakalshayri.hindishayri.shivspecialcollection.fragment.FavrouitFragment;
import renletor.mahakalshayri.hindishayri.shivspecialcollection.fragment.HomeFragment;

/**
 * Launcher screen. Hosts HomeFragment and FavrouitFragment, switched by the two tabs at the top.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shown by FavrouitFragment as its category picker button, hidden by HomeFragment.
     */
    public static ImageView img_menu1;
    TextView tv_home,tv_favourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set before any fragment view is created: both fragments use it in their view setup.
        img_menu1=findViewById(R.id.img_menu1);
        tv_home=findViewById(R.id.tv_home);
        tv_favourite=findViewById(R.id.tv_favourite);

        if(savedInstanceState==null){
            loadFragment(new HomeFragment());
        }

        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new HomeFragment());
            }
        });

        // A new FavrouitFragment each time, so the favourites are read again.
        tv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(new FavrouitFragment());
            }
        });
    }

    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Holds action_settings, which each fragment shows or hides in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
}
