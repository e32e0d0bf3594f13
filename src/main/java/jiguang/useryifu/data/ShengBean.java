/*
 * Three-level name tree: entries hold Shi children, each listing area strings.
 */
package jiguang.useryifu.data;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {

    public String name;
    public List<Shi> city;


    /**
     * Supplies the picker row text from name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Shi {
        public String name;
        public List<String> area;
    }
}
