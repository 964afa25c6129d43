/*
 * Shows a list of arcade games for one category and shows interstitial ads around navigation.
 * onCreate reads the category number from the launching intent or from saved state. It picks a
 * game-info feed and a ROM-name feed from that number and from the flags
 * ActivitySplashv2.VERIF_ROMS and AlahoAkabrarcadev2.HUM, then starts three Volley requests on one
 * queue. Game entries fill the songs list shown by the RecyclerView, ROM names fill the static
 * ROMS array, and the ads feed fills the static NATIVE_* and URL fields.
 * ActivitySplashv2.VERIF_ADS_NETWORK selects AdMob or IronSource for interstitials, which are
 * shown on back press and when a REQUEST_SHOWDETAILS result returns, either at once or deferred to
 * onResume through showAdOnResume.
 */
package com.zenvidex.mame4droid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.legal.folderRate.RateFile;
import com.marcoscg.dialogsheet.DialogSheet;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BismilahAarcadev2  extends AppCompatActivity {

    /**
     * Game-info feeds for the base set; onCreate picks one by cat when VERIF_ROMS is false, or
     * when VERIF_ROMS is true and HUM is false.
     */
    static private String JSON_GAME_INFO_AC = "http://arcade-catalog.example/feed/bt/action/gameinfo.json";
    static private String JSON_GAME_INFO_ADV = "http://arcade-catalog.example/feed/bt/adventure/gameinfo.json";
    static private String JSON_GAME_INFO_FIGHT = "http://arcade-catalog.example/feed/bt/fighting/gameinfo.json";
    static private String JSON_GAME_INFO_PUZ = "http://arcade-catalog.example/feed/bt/puzzle/gameinfo.json";
    static private String JSON_GAME_INFO_RAC = "http://arcade-catalog.example/feed/bt/racing/gameinfo.json";
    static private String JSON_GAME_INFO_RAN = "http://arcade-catalog.example/feed/bt/random/gameinfo.json";
    static private String JSON_GAME_INFO_SP = "http://arcade-catalog.example/feed/bt/sport/gameinfo.json";

    /**
     * ROM-name feeds paired one-to-one with the game-info feeds above; every branch of onCreate
     * requests the matching pair, for example cat 2 requests JSON_GAME_INFO_RAC and
     * JSON_ROMS_NAME_RAC.
     */
    static private String JSON_ROMS_NAME_AC = "http://arcade-catalog.example/feed/bt/action/roms.json";
    static private String JSON_ROMS_NAME_ADV = "http://arcade-catalog.example/feed/bt/adventure/roms.json";
    static private String JSON_ROMS_NAME_FIGHT = "http://arcade-catalog.example/feed/bt/fighting/roms.json";
    static private String JSON_ROMS_NAME_PUZ = "http://arcade-catalog.example/feed/bt/puzzle/roms.json";
    static private String JSON_ROMS_NAME_RAC = "http://arcade-catalog.example/feed/bt/racing/roms.json";
    static private String JSON_ROMS_NAME_RAN = "http://arcade-catalog.example/feed/bt/random/roms.json";
    static private String JSON_ROMS_NAME_SP = "http://arcade-catalog.example/feed/bt/sport/roms.json";

    /**
     * The _HUM feeds are used only when both VERIF_ROMS and AlahoAkabrarcadev2.HUM are true; only
     * this set has a VIP pair, which cat 6 reaches.
     */
    static private  String JSON_GAME_INFO_AC_HUM = "http://arcade-catalog.example/feed/hum/action/gameinfo.json";
    static private  String JSON_GAME_INFO_ADV_HUM = "http://arcade-catalog.example/feed/hum/adventure/gameinfo.json";
    static private  String JSON_GAME_INFO_FIGHT_HUM = "http://arcade-catalog.example/feed/hum/fighting/gameinfo.json";
    static private  String JSON_GAME_INFO_PUZ_HUM = "http://arcade-catalog.example/feed/hum/puzzle/gameinfo.json";
    static private  String JSON_GAME_INFO_RAC_HUM = "http://arcade-catalog.example/feed/hum/racing/gameinfo.json";
    static private  String JSON_GAME_INFO_RAN_HUM = "http://arcade-catalog.example/feed/hum/random/gameinfo.json";
    static private  String JSON_GAME_INFO_SP_HUM = "http://arcade-catalog.example/feed/hum/sport/gameinfo.json";
    static private  String JSON_GAME_INFO_VIP_HUM = "http://arcade-catalog.example/feed/hum/vip/gameinfo.json";
    static private  String JSON_ROMS_NAME_AC_HUM  = "http://arcade-catalog.example/feed/hum/action/roms.json";
    static private  String JSON_ROMS_NAME_ADV_HUM  = "http://arcade-catalog.example/feed/hum/adventure/roms.json";
    static private  String JSON_ROMS_NAME_FIGHT_HUM  = "http://arcade-catalog.example/feed/hum/fighting/roms.json";
    static private  String JSON_ROMS_NAME_PUZ_HUM  = "http://arcade-catalog.example/feed/hum/puzzle/roms.json";
    static private  String JSON_ROMS_NAME_RAC_HUM  = "http://arcade-catalog.example/feed/hum/racing/roms.json";
    static private  String JSON_ROMS_NAME_RAN_HUM  = "http://arcade-catalog.example/feed/hum/random/roms.json";
    static private  String JSON_ROMS_NAME_SP_HUM  = "http://arcade-catalog.example/feed/hum/sport/roms.json";
    static private  String JSON_ROMS_NAME_VIP_HUM  = "http://arcade-catalog.example/feed/hum/vip/roms.json";
    /**
     * The same ads feed is requested in every category branch, whatever the flags.
     */
    static private String JSON_URL_ADS = "http://arcade-catalog.example/feed/hum/nativeads/native.json";

    public static String [] ROMS_BT;
    /**
     * Filled by extractAdsJson from the ads feed; null until its response arrives.
     */
    public static String NATIVE_IMAGE;
    public static String NATIVE_TEXT;
    public static String NATIVE_URL;
    public static String SHOP_URL;
    public static String LIVE_URL;

    private static final int[] GAME_INDEX = new int[200];
    /**
     * Holds ROM names in feed order; extractRomsJson replaces it with an array sized to the
     * response, so the initial 500 slots last only until that response arrives.
     */
    public static String [] ROMS = new String[500];
    public static String[] DOWNLOADED_ROMS = new String[500];
    public static Boolean DOWNLOADED_LIST = false;
    RecyclerView recyclerView;
    /**
     * Backing list for the adapter. It is created in onCreate after the requests are queued, which
     * works because Volley delivers responses on the main thread only after onCreate has returned.
     */
    ArrayList<Song> songs;
    RassoulLahaarcadev2 adapter;
    RequestQueue queue;

    /**
     * The loaded AdMob interstitial. It is null until onAdLoaded runs, after a load failure, and
     * after the ad has been shown from onBackPressed.
     */
    private InterstitialAd mInterstitialAd;

    private SharedPreferences set;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    DialogSheet dlgCpa;
    DialogSheet dgDlg;

    /**
     * Reset to -1 each time an interstitial is shown from onActivityResult or onResume.
     */
    int indx = -1;
    /**
     * Set when a REQUEST_SHOWDETAILS result asks for a deferred ad; onResume consumes it and
     * onPause clears it.
     */
    boolean showAdOnResume = false;

    /**
     * Category number: 0 to 5 and 200 select a feed pair in both feed sets, while 6 selects one
     * only in the _HUM set; any other value loads no feeds.
     */
    int cat;
    /**
     * The request code onActivityResult reacts to; results with other codes only reach super.
     */
    private static final int REQUEST_SHOWDETAILS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        set = getSharedPreferences("app_setting", MODE_PRIVATE);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // A fresh launch reads CAT from the intent, and a missing key or a missing extras bundle
        // both give 0. A recreated activity reads the value that onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                cat = 0;
            } else {
                cat = extras.getInt("CAT");
            }
        } else {
            // putInt in onSaveInstanceState stores a boxed Integer, so getSerializable returns it
            // and the cast succeeds.
            cat = (Integer) savedInstanceState.getSerializable("CAT");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activv2ity);
        queue = Volley.newRequestQueue(this);

        // VERIF_ADS_NETWORK false selects AdMob; true selects IronSource with the key from
        // AlahoAkabrarcadev2.appKey.
        if (!ActivitySplashv2.VERIF_ADS_NETWORK) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            /** requette admob */
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous, so until onAdLoaded runs, requestInterstitial returns
            // false and callers fall back to plain navigation.
            InterstitialAd.load(this, getString(R.string.adUnitInterstitialId), adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Log.i("ContentValues", "onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.i("ContentValues", loadAdError.getMessage());
                    // Keeps mInterstitialAd null after a failure so requestInterstitial returns
                    // false.
                    mInterstitialAd = null;

                }
            });

        } else {
            // In IronSource mode the load starts here, so showISInterstitial may find an ad ready
            // by the time the user leaves.
            IronSource.init(this, AlahoAkabrarcadev2.appKey);
            IronSource.loadInterstitial();
        }

        // Hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.setTitle("Arcade 98");
        // With VERIF_ROMS false the base feeds are used; with it true, HUM picks the _HUM feeds
        // and otherwise the base feeds again. For example, cat 6 with VERIF_ROMS false matches no
        // branch, so no request is made and the list stays empty.
        if (!ActivitySplashv2.VERIF_ROMS)
        {
            if(cat == 200){
                extractSongs(JSON_GAME_INFO_RAN);
                extractRomsJson(JSON_ROMS_NAME_RAN);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 0){
                extractSongs(JSON_GAME_INFO_AC);
                extractRomsJson(JSON_ROMS_NAME_AC);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 1){
                extractSongs(JSON_GAME_INFO_FIGHT);
                extractRomsJson(JSON_ROMS_NAME_FIGHT);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 2){
                extractSongs(JSON_GAME_INFO_RAC);
                extractRomsJson(JSON_ROMS_NAME_RAC);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 3){
                extractSongs(JSON_GAME_INFO_ADV);
                extractRomsJson(JSON_ROMS_NAME_ADV);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 4){
                extractSongs(JSON_GAME_INFO_PUZ);
                extractRomsJson(JSON_ROMS_NAME_PUZ);
                extractAdsJson(JSON_URL_ADS);
            }
            else
            if(cat == 5){
                extractSongs(JSON_GAME_INFO_SP);
                extractRomsJson(JSON_ROMS_NAME_SP);
                extractAdsJson(JSON_URL_ADS);
            }
        } else
        if (ActivitySplashv2.VERIF_ROMS){
            if(AlahoAkabrarcadev2.HUM){
                if(cat == 200){
                    extractSongs(JSON_GAME_INFO_RAN_HUM);
                    extractRomsJson(JSON_ROMS_NAME_RAN_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 0){
                    extractSongs(JSON_GAME_INFO_AC_HUM);
                    extractRomsJson(JSON_ROMS_NAME_AC_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 1){
                    extractSongs(JSON_GAME_INFO_FIGHT_HUM);
                    extractRomsJson(JSON_ROMS_NAME_FIGHT_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 2){
                    extractSongs(JSON_GAME_INFO_RAC_HUM);
                    extractRomsJson(JSON_ROMS_NAME_RAC_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 3){
                    extractSongs(JSON_GAME_INFO_ADV_HUM);
                    extractRomsJson(JSON_ROMS_NAME_ADV_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 4){
                    extractSongs(JSON_GAME_INFO_PUZ_HUM);
                    extractRomsJson(JSON_ROMS_NAME_PUZ_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 5){
                    extractSongs(JSON_GAME_INFO_SP_HUM);
                    extractRomsJson(JSON_ROMS_NAME_SP_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 6){
                    extractSongs(JSON_GAME_INFO_VIP_HUM);
                    extractRomsJson(JSON_ROMS_NAME_VIP_HUM);
                    extractAdsJson(JSON_URL_ADS);
                }
            }
            else
            {
                if(cat == 200){
                    extractSongs(JSON_GAME_INFO_RAN);
                    extractRomsJson(JSON_ROMS_NAME_RAN);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 0){
                    extractSongs(JSON_GAME_INFO_AC);
                    extractRomsJson(JSON_ROMS_NAME_AC);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 1){
                    extractSongs(JSON_GAME_INFO_FIGHT);
                    extractRomsJson(JSON_ROMS_NAME_FIGHT);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 2){
                    extractSongs(JSON_GAME_INFO_RAC);
                    extractRomsJson(JSON_ROMS_NAME_RAC);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 3){
                    extractSongs(JSON_GAME_INFO_ADV);
                    extractRomsJson(JSON_ROMS_NAME_ADV);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 4){
                    extractSongs(JSON_GAME_INFO_PUZ);
                    extractRomsJson(JSON_ROMS_NAME_PUZ);
                    extractAdsJson(JSON_URL_ADS);
                }
                else
                if(cat == 5){
                    extractSongs(JSON_GAME_INFO_SP);
                    extractRomsJson(JSON_ROMS_NAME_SP);
                    extractAdsJson(JSON_URL_ADS);
                }
            }
        }

        /* initialize ironsource */
        IronSource.init(this, AlahoAkabrarcadev2.appKey);
        // This runs in both ad modes, so IronSource is initialized and loading even when AdMob was
        // chosen above; showAdmobInterstitial uses IronSource in either mode.
        IronSource.loadInterstitial();

        recyclerView = findViewById(R.id.songsList);
        songs = new ArrayList<>();
        dlgCpa = new DialogSheet(BismilahAarcadev2.this);
        dgDlg = new DialogSheet(BismilahAarcadev2.this);
        // RateFile is configured here because onStart, which runs after onCreate, hands this
        // activity to it.
        RateFile.init(new RateFile.Config(2, 2));

    }

    /**
     * Shows a ready IronSource interstitial and returns true. Otherwise it starts a new load and
     * returns false, so the caller can navigate without an ad.
     */
    public boolean showISInterstitial() {
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
            return true;
        }else {
            IronSource.loadInterstitial();
            return false;
        }
    }
    /**
     * Shows the loaded AdMob interstitial if there is one and returns true; it returns false
     * without starting a load when mInterstitialAd is null.
     */
    public boolean requestInterstitial() {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(BismilahAarcadev2.this);
            return true;
        } else {
           return false;
        }

    }

    /**
     * Fetches a JSON array of game entries and appends one Song per entry to the shared songs
     * list, then binds the list to the RecyclerView through a new RassoulLahaarcadev2 adapter.
     * Each entry needs name, description, icon_url, banner_url and an integer ratingBar.
     */
    private void extractSongs(String JSON_URL) {
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);

                        Song song = new Song();
                        // All getters run before songs.add, so an entry missing any key throws
                        // here and is skipped whole; the loop goes on with the next entry.
                        song.setName(jsonObject.getString("name"));
                        song.setDescription(jsonObject.getString("description"));
                        song.setIcon(jsonObject.getString("icon_url"));
                        song.setBanner(jsonObject.getString("banner_url"));
                        song.setRb(jsonObject.getInt("ratingBar"));
                        songs.add(song);
                        // The layout manager and adapter are rebuilt after every added entry, so
                        // when the loop ends the adapter wraps the whole list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        adapter = new RassoulLahaarcadev2(getApplicationContext(), songs);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and the list keeps whatever it had, which is
                // empty on first load.
                Log.d("tag", "onErrorResponse: " + error.getMessage());
            }
        });
        queue.add(arrayRequest);
    }
    /**
     * Fetches the category's ROM-name array into the static ROMS. This request runs independently
     * of extractSongs, so either response may arrive first.
     */
    public void extractRomsJson(String JSON_URL) {
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The array is sized to the response. For three entries where the second lacks
                // rom, ROMS ends as {first, null, third}, keeping positions aligned with the feed.
                ROMS = new String[response.length()];
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        ROMS[i] = jsonObject.getString("rom");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("tag", "onErrorResponse: " + error.getMessage());
            }
        });
        queue.add(arrayRequest);
    }
    /**
     * Builds the path external storage, then appFolder, then roms, then fileName, and returns 1 if
     * it exists, else 0. For example, checkRoms("game.zip", "Arcade") tests for game.zip inside
     * Arcade/roms on external storage.
     */
    public int checkRoms(String fileName, String appFolder) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+appFolder+"/roms/"+fileName);
        boolean result = folder.exists();
        if (result) {
            return 1;
        } else if (!result) {
            return result ? 1 : 0;
        }
        return 1;
    }
     /**
      * Fetches the ads feed and copies its fields into the static NATIVE_IMAGE, NATIVE_TEXT,
      * NATIVE_URL, SHOP_URL and LIVE_URL.
      */
     public void extractAdsJson(String JSON_URL) {
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, JSON_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Each entry overwrites the fields in order, so the last entry wins. If the second
                // of two entries lacks shop_url, the first three fields come from the second entry
                // and SHOP_URL and LIVE_URL keep the first entry's values.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        NATIVE_IMAGE = jsonObject.getString("native_image");
                        NATIVE_TEXT = jsonObject.getString("native_text");
                        NATIVE_URL = jsonObject.getString("native_url");
                        SHOP_URL = jsonObject.getString("shop_url");
                        LIVE_URL = jsonObject.getString("live_url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("tag", "onErrorResponse: " + error.getMessage());
            }
        });

        queue.add(arrayRequest);
     }
    /**
     * True when there is an active network that is connected or connecting; no active network
     * gives false.
     */
    public boolean isOnline() {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }
    /**
     * Returns true when permissions is null or empty, or when every permission is already granted.
     * Otherwise it asks for all of them and returns false; the outcome arrives later through the
     * activity's permission-result callback, so false means not granted yet rather than denied.
     */
    protected boolean demandePermission(String[] permissions, boolean demanderParExplication, int requestCode) {
        if (permissions == null || permissions.length == 0)
            return true;
        boolean ok = true;

        // Vérification des permissions déjà accordées
        for (String permission : permissions) {
            // Stops at the first missing grant: with two permissions where only the second is
            // missing, ok becomes false on the second pass.
            if (ContextCompat.checkSelfPermission(BismilahAarcadev2.this, permission) != PackageManager.PERMISSION_GRANTED) {
                ok = false;
                break;
            }
        }

        if (ok)
            return true;

        boolean demander = false;

        // When demanderParExplication is true and the system says a rationale should be shown for
        // any permission, which follows an earlier refusal, a toast with R.string.somePermissions
        // appears before the request.
        if (demanderParExplication) {
            // Message à afficher, si l'utilisateur a déjà refusé la permission
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(BismilahAarcadev2.this, permission)) {
                    demander = true;
                    break;
                }
            }
        }

        if (demander) {
            loadMessage(R.string.somePermissions);
        }
        // Demande de permission
        ActivityCompat.requestPermissions(BismilahAarcadev2.this, permissions, requestCode);
        return false;
    }

    private void loadMessage(int message) {
        Toast toast = Toast.makeText(BismilahAarcadev2.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A button_action of 1 shows the interstitial for the configured network at once. Any
        // other value, including a missing extra that reads as 0, defers the ad to onResume.
        if (requestCode == REQUEST_SHOWDETAILS) {
            if (resultCode == RESULT_OK) {
                int button = data.getIntExtra("button_action", 0);
                if (button == 1) {
                    if (!ActivitySplashv2.VERIF_ADS_NETWORK) {
                        requestInterstitial();
                    } else {
                        showISInterstitial();
                    }
                    indx = -1;
                } else
                    showAdOnResume = true;
            }
        }
    }
    @Override
    public void onPause() {
        // Drops a deferred ad request that onResume did not consume, so it cannot fire on a later
        // return to this activity.
        showAdOnResume = false;
        super.onPause();
        // IronSource receives this activity's pause and resume events.
        IronSource.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult runs before onResume when the activity returns, so a flag set there is
        // seen here. The ad shows only if showAdmobInterstitial finds ActivitySplashv2.ADS true
        // and an IronSource ad ready.
        if (showAdOnResume) {
            showAdOnResume = false;
            showAdmobInterstitial();
            indx = -1;
        }
        IronSource.onResume(this);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored for the cat restore in onCreate.
        outState.putInt("CAT", cat);
    }
    @Override
    public void onDestroy() {

        // Stops the queue's dispatchers so queued feed requests are not processed after the
        // activity is destroyed.
        queue.stop();
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
        RateFile.onStart(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the menu inflated from R.menu.main visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.home:

                // Opens AlahoAkabrarcadev2 on top without finishing this activity.
                Intent intent = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                startActivity(intent);

                return true;


            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the store listing address built from this app's package name.
                String shareMessage= "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Let's play together !");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                return true;
            case R.id.menu_rate_app:
                RateFile.showRateDialog(BismilahAarcadev2.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed(){
        // With AdMob, navigation to AlahoAkabrarcadev2 and finish wait for the ad to be dismissed;
        // with no loaded ad they happen at once.
        if(!ActivitySplashv2.VERIF_ADS_NETWORK){
            if (requestInterstitial()) {

                // This callback decides what follows the ad. Dismissal navigates and finishes,
                // while a show failure only logs and leaves the user on this screen.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Intent i = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            } else {
                Intent m = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                startActivity(m);
                finish();
            }

        }else {
            // With IronSource, a false return from showISInterstitial means no ad was ready, so
            // the activity navigates and finishes right away.
            if(!showISInterstitial()){
                Intent m = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                startActivity(m);
                finish();
            }else {
                // The listener registered here starts AlahoAkabrarcadev2 when the ad closes or
                // fails to show. It starts a new load in those cases and on a load failure, so a
                // later call can find an ad ready.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    /**
                     * Invoked when Interstitial Ad is ready to be shown after load function was called.
                     */
                    @Override
                    public void onInterstitialAdReady() {
                    }

                    /**
                     * invoked when there is no Interstitial Ad available after calling load function.
                     * @param ironSourceError - IronSourceError Object which represents the reason of 'loadInterstitial' failure.
                     */
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        IronSource.loadInterstitial();
                    }

                    /**
                     * Invoked when the Interstitial Ad Unit is opened
                     */
                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    /*
                     * Invoked when the Interstitial is Closed.
                     */
                    @Override
                    public void onInterstitialAdClosed() {
                        IronSource.loadInterstitial();

                        Intent m = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                        startActivity(m);
                    }

                    /**
                     *  Invoked when the ad fails to show.
                     *  @param ironSourceError - description - An object which represents the reason of 'showInterstitial' failure.
                     */
                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        IronSource.loadInterstitial();
                        Intent m = new Intent(getApplicationContext(), AlahoAkabrarcadev2.class);
                        startActivity(m);

                    }

                    @Override
                    public void onInterstitialAdClicked() {
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {
                    }
                });

                if(IronSource.isInterstitialReady()){
                    IronSource.showInterstitial();
                }
            }

        }

    }


    /**
     * Shows an IronSource interstitial and returns true only when ActivitySplashv2.ADS is true and
     * an ad is ready. Otherwise it starts a load if ADS is true and returns false.
     */
    public boolean showAdmobInterstitial() {
        if (ActivitySplashv2.ADS) {
            if(IronSource.isInterstitialReady()){
                IronSource.showInterstitial();
                return true;
            }else {
                IronSource.loadInterstitial();

            }
        }
        return false;
    }


}
