package com.briretia.wadwzh.ui.bean;

import java.util.List;

/**
 * The province → city → area tree read from the asset province.json.
 */
public class AddressBean {
    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {
        private String name;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /** A city. */
        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /** An area. */
            public static class ChildrenBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
