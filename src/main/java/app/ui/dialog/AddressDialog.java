/*
 * Shows a three-level picker of province, city and area, read from the bundled province.json asset
 * and parsed with Gson into an AddressBean. Each level is a RecyclerView with its own adapter. A
 * province click passes that province's children to the city adapter, and a city click passes that
 * city's children to the area adapter. Three labels above the lists hold the picked names, and
 * they are hidden again whenever a higher level changes. Confirming hands the visible names to the
 * AddressListener and closes the dialog, which sits at the bottom of the screen at full width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

public class AddressDialog extends Dialog {
    private RecyclerView provinceRecycler;
    private RecyclerView areaRecycler;
    private RecyclerView cityRecycler;
    private TextView provinceNameView;
    private TextView areaNameView;
    private TextView cityNameView;
    private TextView commitView;
    /**
     * Holds the whole asset text, set by readAddressJson; it stays null if reading fails.
     */
    private String addressJson;
    /**
     * Kept for asset access and for the layout managers built in onCreate.
     */
    private Context context;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    /**
     * An empty list handed to areaAdapter when it is built.
     */
    private List<AddressBean.ProvinceBean.ChildrenBeanX.ChildrenBean>areas;
    /**
     * An empty list handed to cityAdapter when it is built.
     */
    private List<AddressBean.ProvinceBean.ChildrenBeanX>cities;
    private JSONArray jsonArray;
    /**
     * Receives the confirmed names. It may stay null, in which case confirm only closes the
     * dialog.
     */
    private AddressListener listener;

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    /** The picked name a label shows, or "" while it is hidden. */
    private static String shown(TextView label) {
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /**
     * Callback for the confirm button. Each name is the label text, or "" for a level whose label
     * is hidden.
     */
    public interface AddressListener {
        void onPickerConfirmed(Dialog dialog, String province, String city, String area);
    }
    public AddressDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public AddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    public AddressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;

    }
    /**
     * Reads the asset as UTF-8, line by line, and joins the lines with no separator; for JSON a
     * line break is only whitespace, so the joined text parses the same. On an I/O error it prints
     * the stack trace and leaves addressJson as it was.
     */
    private void readAddressJson() {
        try {

            InputStreamReader inputReader = new InputStreamReader(
                    context.getAssets().open("province.json"),"UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            inputReader.close();
            bufReader.close();
            addressJson=Result.toString();
            Log.i("TAG",Result.toString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_select_address);
        provinceRecycler=(RecyclerView)findViewById(R.id.province_rv);
        cityRecycler=(RecyclerView)findViewById(R.id.city_rv);
        areaRecycler=(RecyclerView)findViewById(R.id.area_rv);
        provinceNameView=(TextView)findViewById(R.id.province_name_tv);
        cityNameView=(TextView)findViewById(R.id.city_name_tv);
        areaNameView=(TextView)findViewById(R.id.area_name_tv);
        commitView=(TextView)findViewById(R.id.select_address_commit);
        // All three labels start hidden, so confirm reports nothing until a city has been clicked.
        provinceNameView.setVisibility(View.GONE);
        cityNameView.setVisibility(View.GONE);
        areaNameView.setVisibility(View.GONE);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reports the picked names (a level not picked is ""), then closes.
                if (listener != null && cityNameView.getVisibility() == View.VISIBLE) {
                    listener.onPickerConfirmed(AddressDialog.this, shown(provinceNameView), shown(cityNameView), shown(areaNameView));
                }
                AddressDialog.this.dismiss();
            }
        });
        // Must run before the Gson parse on the next lines, which reads addressJson.
        readAddressJson();
        provinceRecycler.setLayoutManager(new LinearLayoutManager(context));
        Gson parser=new Gson();
       // Final so that the click listeners below can read the province tree.
       final  AddressBean addressBean=parser.fromJson(addressJson,AddressBean.class);
        // The province list comes straight from the parsed bean, while the city and area adapters
        // start with the empty lists below.
        provinceAdapter=new ProvinceAdapter(R.layout.item_address,addressBean.getProvince());
    provinceAdapter.T0();
        provinceRecycler.setAdapter(provinceAdapter);
        cities=new ArrayList<>();
        cityRecycler.setLayoutManager(new LinearLayoutManager(context));
        cityAdapter=new CityAdapter(R.layout.item_address,cities);
        cityAdapter.T0();
        cityRecycler.setAdapter(cityAdapter);
        areas=new ArrayList<>();
        areaRecycler.setLayoutManager(new LinearLayoutManager(context));
        areaAdapter=new AreaAdapter(R.layout.item_address,areas);
        areaAdapter.T0();
        areaRecycler.setAdapter(areaAdapter);

        provinceAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // On a province click, its children go to cityAdapter and its name fills the
                // province label. Every lower selection is cleared (selected position -1, labels
                // hidden), so a city or area from the previous province cannot be reported on
                // confirm.
                cityAdapter.f1(addressBean.getProvince().get(position).getChildren());
                provinceAdapter.setSelectedPosition(position);
                provinceNameView.setVisibility(View.VISIBLE);
                provinceNameView.setText(addressBean.getProvince().get(position).getName());
                cityAdapter.setSelectedPosition(-1);
                areaAdapter.A1(null);
                areaAdapter.setSelectedPosition(-1);
                areaNameView.setVisibility(View.GONE);
                cityNameView.setVisibility(View.GONE);
            }
        });
        cityAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // On a city click, its children go to areaAdapter and its name fills the city
                // label. The area label is hidden, so after picking a province and a city but no
                // area, confirm reports those two names and "" for the area.
                areaAdapter.f1(((AddressBean.ProvinceBean.ChildrenBeanX) adapter.T().get(position)).getChildren());
                cityAdapter.setSelectedPosition(position);
                cityNameView.setVisibility(View.VISIBLE);
                cityNameView.setText(((AddressBean.ProvinceBean.ChildrenBeanX) adapter.T().get(position)).getName());
                areaNameView.setVisibility(View.GONE);
                areaAdapter.setSelectedPosition(-1);
            }
        });
        areaAdapter.F1(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // An area click only marks the row and shows its name; it changes no list.
                areaAdapter.setSelectedPosition(position);
                areaNameView.setVisibility(View.VISIBLE);
                areaNameView.setText(((AddressBean.ProvinceBean.ChildrenBeanX.ChildrenBean) adapter.T().get(position)).getName());
            }
        });

        Window window = getWindow();
        // The back key and a touch outside the window both dismiss the dialog without calling the
        // listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 设置窗口动画
        window.setWindowAnimations(R.style.DialogAnimations);

        // 设置窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度全屏

        // The edited attributes take effect only once they are written back to the window.
        window.setAttributes(lp);
    }
}
