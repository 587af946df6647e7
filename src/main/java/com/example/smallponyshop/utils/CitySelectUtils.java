/*
 * Loads a province, city and district hierarchy from a bundled raw JSON resource and feeds it to a
 * three-column OptionsPickerView. The constructor keeps the three lists the picker will read, and
 * CityData fills them side by side, so list positions in each column match their parent entry.
 * CityData has to run before showDialo so that the picker has data to show.
 */
package com.example.smallponyshop.utils;

import android.content.Context;
import android.content.res.Resources;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.smallponyshop.R;
import com.example.smallponyshop.bean.AreaBean;
import com.example.smallponyshop.bean.CityBean;
import com.example.smallponyshop.bean.ProvinceBean;
import com.example.smallponyshop.httpconfig.BaseJson;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CitySelectUtils {
    private Context context;
    public OptionsPickerView pvOptions;
    /**
     * The lists line up by index: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
    public static String address_id, provinceId, cityId, areaId, address;

    /**
     * The lists are kept by reference, so what CityData adds also shows up in the caller's lists.
     */
    public CitySelectUtils(Context contex, ArrayList<ProvinceBean> options1Item, ArrayList<ArrayList<CityBean>> options2Item, ArrayList<ArrayList<ArrayList<AreaBean>>> options3Item) {
        context = contex;
        options1Items = options1Item;
        options2Items = options2Item;
        options3Items = options3Item;
        pvOptions = new OptionsPickerView<>(contex);
        pvOptions.setCancelable(true);
    }


    public void CityData() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // BaseJson<ArrayList<ProvinceBean>> and not a raw map.
        Type type = new TypeToken<BaseJson<ArrayList<ProvinceBean>>>() {
        }.getType();
        String json = readRawFile();
        BaseJson<ArrayList<ProvinceBean>> bean = gson.fromJson(json, type);
        ArrayList<ProvinceBean> data = bean.getData();
        for (ProvinceBean provinceBean : data) {
            String provinceId = provinceBean.getId();
            String provinceName = provinceBean.getName();
            // Only id and name are copied; the nested city lists stay out of the first column.
            options1Items.add(new ProvinceBean(provinceId, provinceName));
            List<CityBean> citylist = provinceBean.getCitylist();
            ArrayList<CityBean> cityBeans = new ArrayList<>();
            ArrayList<ArrayList<AreaBean>> ADLst = new ArrayList<>();
            for (CityBean cityBean : citylist) {
                cityBeans.add(new CityBean(cityBean.getId(), cityBean.getName()));
                List<AreaBean> districtlist = cityBean.getDistrictlist();
                ArrayList<AreaBean> areaBeans = new ArrayList<>();
                if (districtlist != null) {
                    for (AreaBean areaBean : districtlist) {
                        areaBeans.add(new AreaBean(areaBean.getId(), areaBean.getName()));
                    }
                } else {
                    // A city with no district list gets itself as its only district, so its third
                    // column is never empty and the indices stay aligned.
                    areaBeans.add(new AreaBean(cityBean.getId(), cityBean.getName()));
                }
                ADLst.add(areaBeans);
            }
            options2Items.add(cityBeans);
            options3Items.add(ADLst);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("");
        // Turns off wrap-around scrolling in all three columns.
        pvOptions.setCyclic(false, false, false);
    }

    //读取raw资源类json文件
    public String readRawFile() {
        String answer = "";
        Resources res = context.getResources();
        InputStream in = null;
        try {
            in = res.openRawResource(R.raw.citys);
            // The buffer size comes from available() and is filled by a single read. The bytes are
            // decoded with the platform default charset. Any IOException is swallowed, and the
            // empty answer is returned.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            answer = new String(buffer);
        } catch (IOException e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return answer;
    }

    public void showDialo() {
        pvOptions.show();
    }
}
