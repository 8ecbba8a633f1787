// Stand-in for Qiyu customer service SDK (com.qiyukf, not served on Maven Central): the grades a
// user can give in a service evaluation.
package com.qiyukf.unicorn.model.message.option;

import java.util.List;

public class EvaluateOption {
    private final List<EvaluateOptionItem> items;

    public EvaluateOption(List<EvaluateOptionItem> items) {
        this.items = items;
    }

    public List<EvaluateOptionItem> getItems() {
        return items;
    }

    public static class EvaluateOptionItem {
        private final int id;
        private final String name;

        public EvaluateOptionItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
