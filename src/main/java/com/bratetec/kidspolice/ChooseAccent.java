/*
 * Lets the user pick one of five countries for a call that came in as a CallModel under
 * "calltype". A tap writes that country's code into the same model and forwards it under the same
 * key. On the CALL_POLICE path the next screen is ChooseCall, where a call type is still to be
 * chosen; otherwise it goes straight to CallPolice. A banner ad is loaded when the screen is
 * created.
 */
package com.bratetec.kidspolice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChooseAccent extends AppCompatActivity {
    private AdView mAdView ;
    private CallModel callModel ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_accent);
        ImageView Algeria = findViewById(R.id.algeria);
        ImageView Jordan = findViewById(R.id.jordan);
        ImageView Saudi = findViewById(R.id.saudi);
        ImageView Egypt = findViewById(R.id.egypt);
        ImageView Iraq = findViewById(R.id.iraq);

        loadAdmobBanner();
        // The empty model only serves when the intent has none; its callOrCancel is then null,
        // which the click handlers do not guard against.
        callModel = new CallModel() ;
        if (getIntent().getSerializableExtra("calltype")!=null){
            callModel = (CallModel) getIntent().getSerializableExtra("calltype");
        }

        // Every flag handler follows the same pattern and differs only in the code written:
        // Algeria "dz", Jordan "jo", Saudi "sa", Egypt "eg", Iraq "iq". CallPolice maps these same
        // codes to audio.
        Algeria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                // The screen to open is chosen on each tap from the model's callOrCancel value,
                // matched as a regular expression against CALL_POLICE.
                if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE))
                     intent = new Intent(getBaseContext(), ChooseCall.class);
                 else
                     intent = new Intent(getBaseContext(), CallPolice.class);
                // The one shared model is changed in place, so a later tap overwrites the country
                // from an earlier one.
                callModel.setCountry("dz");
                // The model goes out as a serialized extra, so the next screen gets its own copy
                // with the country already set.
                intent.putExtra("calltype",callModel);
                startActivity(intent);
            }
        });

        Jordan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE))
                    intent = new Intent(getBaseContext(), ChooseCall.class);
                else
                    intent = new Intent(getBaseContext(), CallPolice.class);
                callModel.setCountry("jo");
                intent.putExtra("calltype",callModel);
                startActivity(intent);
            }
        });

        Saudi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE))
                    intent = new Intent(getBaseContext(), ChooseCall.class);
                else
                    intent = new Intent(getBaseContext(), CallPolice.class);
                callModel.setCountry("sa");
                intent.putExtra("calltype",callModel);
                startActivity(intent);
            }
        });

        Egypt.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                Intent intent ;
                if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE))
                    intent = new Intent(getBaseContext(), ChooseCall.class);
                else
                intent = new Intent(getBaseContext(), CallPolice.class);
                callModel.setCountry("eg");
                intent.putExtra("calltype",callModel);
                startActivity(intent);
            }
        });

        Iraq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                if (callModel.getCallOrCancel().matches(MainActivity.CALL_POLICE))
                    intent = new Intent(getBaseContext(), ChooseCall.class);
                else
                    intent = new Intent(getBaseContext(), CallPolice.class);
                callModel.setCountry("iq");
                intent.putExtra("calltype",callModel);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads one banner request into the layout's adView; nothing reacts to whether it succeeds.
     */
    private void loadAdmobBanner(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
