/*
 * A bottom sheet for picking a province and then a city from an address tree read from the
 * province.json asset. The chosen city's name is returned through AddressListener. onCreate loads
 * the JSON text and parses it with Gson into AddressBean. It then binds three lists: all
 * provinces, the cities of the tapped province, and the areas of the tapped city. Tapping a
 * province refills the city list and clears every later choice. Tapping a city refills the area
 * list and records its name. No click handler is set on the area list, so commit always returns a
 * city name.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.ui.adapter.AreaAdapter;
import com.briretia.wadwzh.ui.adapter.CityAdapter;
import com.briretia.wadwzh.ui.adapter.ProvinceAdapter;
import com.briretia.wadwzh.ui.bean.AddressBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityPickerDialog extends Dialog {

    /**
     * Called on commit with the selected city name, just before the dialog is dismissed.
     */
    private AddressListener listener;

    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView areaList;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    private TextView provinceName;
    private TextView cityName;
    private TextView areaName;

    /**
     * The whole asset joined line by line. readLine drops the line breaks, which does not change
     * the JSON because they only separate tokens.
     */
    private String jsonText;

    private Context context;

    /**
     * Starts empty and is handed to the city adapter once. After that, the province click handler
     * passes each tapped province's children to cityAdapter.f1.
     */
    private List<AddressBean.ProvinceBean.ChildrenBeanX> cities;
    private List<AddressBean.ProvinceBean.ChildrenBeanX.ChildrenBean> areas;

    private TextView commitView;

    /**
     * An empty string means no city is chosen. It is set on a city tap and reset on every province
     * tap, so switching province always forces a new city choice.
     */
    private String selectedCity = "";

    public CityPickerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;
    }

    /**
     * Every constructor sets context. loadProvinceJson and the layout managers need it.
     */
    public CityPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
    }

    public CityPickerDialog(@NonNull Context context) {
        super(context);

        this.context = context;
    }

    private JSONArray provinceArray;

    /**
     * Reads province.json as UTF-8 into jsonText. Any read error is printed and the method returns
     * without assigning jsonText.
     */
    private void loadProvinceJson() {
        String line;
        try {
            InputStreamReader isr = new InputStreamReader(context.getAssets().open("province.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            while((line = br.readLine()) != null){
                sb.append(line);
            }
            isr.close();
            br.close();
            jsonText = sb.toString();
            Log.i("TAG", sb.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }


    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_name);

        provinceList = findViewById(R.id.province_rv);
        cityList = findViewById(R.id.city_rv);
        areaList = findViewById(R.id.area_rv);
        provinceName = findViewById(R.id.province_name_tv);
        cityName = findViewById(R.id.city_name_tv);
        areaName = findViewById(R.id.area_name_tv);
        commitView = findViewById(R.id.select_address_commit);

        provinceName.setVisibility(View.GONE);
        cityName.setVisibility(View.GONE);
        areaName.setVisibility(View.GONE);

        // Commit will not finish with an empty selectedCity and shows a toast asking for a city
        // instead. Otherwise it hands the name to the listener and closes.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(selectedCity)) {
                    ToastUtils.show("请选择城市");
                    return;
                }
                listener.onAddressSelected(selectedCity);
                dismiss();
            }
        });

        // Must come before the Gson parse below, which reads jsonText.
        loadProvinceJson();

        provinceList.setLayoutManager(new LinearLayoutManager(context));
        // addressBean is a local that the province click handler captures, so that handler can
        // look up the tapped province by position.
        AddressBean addressBean = new Gson().fromJson(jsonText, AddressBean.class);
        provinceAdapter = new ProvinceAdapter(R.layout.item_address, addressBean.getProvince());
        provinceAdapter.T0();
        provinceList.setAdapter(provinceAdapter);

        // The city and area lists start empty and only get rows from the click handlers below.
        cities = new ArrayList<>();
        cityList.setLayoutManager(new LinearLayoutManager(context));
        cityAdapter = new CityAdapter(R.layout.item_address, cities);
        cityAdapter.T0();
        cityList.setAdapter(cityAdapter);

        areas = new ArrayList<>();
        areaList.setLayoutManager(new LinearLayoutManager(context));
        areaAdapter = new AreaAdapter(R.layout.item_address, areas);
        areaAdapter.T0();
        areaList.setAdapter(areaAdapter);

        // A tap shows the province's children in the city list, marks it selected and shows its
        // name. It then resets the city selection to -1, passes null to areaAdapter.A1, resets the
        // area selection, and hides the city and area labels. Example: after a city of province 0
        // is chosen, tapping province 2 empties selectedCity, and commit is blocked until a city
        // of province 2 is tapped.
        provinceAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                cityAdapter.f1(addressBean.getProvince().get(position).getChildren());
                provinceAdapter.setSelectedPosition(position);
                provinceName.setVisibility(View.VISIBLE);
                provinceName.setText(addressBean.getProvince().get(position).getName());
                cityAdapter.setSelectedPosition(-1);

                areaAdapter.A1(null);
                areaAdapter.setSelectedPosition(-1);
                areaName.setVisibility(View.GONE);

                cityName.setVisibility(View.GONE);
                selectedCity = "";
            }
        });

        cityAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // Takes the city at position from the list that adapter.T() returns, cast to
                // ChildrenBeanX, rather than from addressBean, because the city list reflects the
                // last tapped province. The city's children go to the area list, and its name goes
                // to the label and to selectedCity. Any earlier area selection is cleared.
                areaAdapter.f1(((AddressBean.ProvinceBean.ChildrenBeanX)adapter.T().get(position)).getChildren());
                cityAdapter.setSelectedPosition(position);
                cityName.setVisibility(View.VISIBLE);
                cityName.setText(((AddressBean.ProvinceBean.ChildrenBeanX)adapter.T().get(position)).getName());
                selectedCity = ((AddressBean.ProvinceBean.ChildrenBeanX)adapter.T().get(position)).getName();
                areaName.setVisibility(View.GONE);
                areaAdapter.setSelectedPosition(-1);
            }
        });


        //获取Dialog窗体
        Window wrl = getWindow();
        //点击外边可取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window is placed at the bottom at full width with the DialogAnimations style, once
        // the content view is set.
        wrl.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams params = wrl.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        wrl.setAttributes(params);

    }

    /**
     * Receives the chosen city's name, which is never empty because commit checks it first.
     */
    public interface AddressListener {
        void onAddressSelected(String city);
    }
}
