/*
 * Shows eight fixed reasons for a call in a vertical RecyclerView. A tap writes the chosen
 * reason's id into the CallModel that arrived under the "calltype" extra, then sends that model on
 * to CallPolice under the same key. Because the key is the same in and out, the choices made on
 * earlier screens travel on together with this one. A banner ad is requested before the list is
 * built.
 */
package com.bratetec.kidspolice;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ChooseCall extends AppCompatActivity {
    RecyclerView recyclerView;
    CallModel callModel;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_call);
        recyclerView = findViewById(R.id.rv_choose_call);
        loadAdmobBanner();

        // Each entry pairs the shared call icon with a display label and a short English id. Only
        // the id is written into the model, so a label can change without altering what CallPolice
        // receives.
        ArrayList<ModelChooseCall> chooseCallArrayList = new ArrayList<>();
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "مشاغب","naughty"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "لا يريد الأكل","eating"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "اسنخدام الهاتف","mobile"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "لا يريد النوم","sleeping"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "كلام بذيء","words"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "لايريد الدراسة","homework"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "شجار","fight"));
        chooseCallArrayList.add(new ModelChooseCall(R.drawable.call, "صراخ وتخريب","violent"));

        // The model is read only when the previous screen supplied it; every tap below then
        // updates this one instance.
        if (getIntent().getSerializableExtra("calltype") != null) {

            callModel = (CallModel) getIntent().getSerializableExtra("calltype");
        }

        AdapterChooseCall adapter = new AdapterChooseCall(chooseCallArrayList, new AdapterChooseCall.OnItemRvClick() {
            @Override
            public void onClick(int position) {
                // The position indexes the same list the adapter was built from, so the tapped row
                // and the stored id line up; for example, position 2 stores "mobile".
                callModel.setCallType(chooseCallArrayList.get(position).getId());
                Intent intent = new Intent(getBaseContext(), CallPolice.class);
                intent.putExtra("calltype", callModel);
                startActivity(intent);
            }
        });

        // The list shows rows only once it has both an adapter and a layout manager; this one
        // stacks the eight entries vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

    }
    private void loadAdmobBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

}
