/*
 * Wraps one route search result on top of the shared base model. The nested data names the origin
 * and destination by id and name, gives the ticket place, and lists the available runs. Each run
 * carries its start time, run id, prices, ticket-category line id and supplier as plain strings.
 * The nested classes implement Serializable, so a result can be stored or passed along as one
 * object.
 */
package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class BusRuns extends BaseModel implements Serializable{

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One search result: the route endpoints, the ticket place, and the runs found for them.
     */
    public static class DataBean implements Serializable{

        private String departure_origin_id;
        private String departure_origin_name;
        private String departure_destination_id;
        private String departure_destination_name;
        private String ticket_place;
        /**
         * Runs stay null until set, so callers check for null as well as for an empty list.
         */
        private List<RunsBean> runs;

        public String getTicket_place() {
            return ticket_place;
        }

        public void setTicket_place(String ticket_place) {
            this.ticket_place = ticket_place;
        }

        public String getDeparture_origin_id() {
            return departure_origin_id;
        }

        public void setDeparture_origin_id(String departure_origin_id) {
            this.departure_origin_id = departure_origin_id;
        }

        public String getDeparture_origin_name() {
            return departure_origin_name;
        }

        public void setDeparture_origin_name(String departure_origin_name) {
            this.departure_origin_name = departure_origin_name;
        }

        public String getDeparture_destination_id() {
            return departure_destination_id;
        }

        public void setDeparture_destination_id(String departure_destination_id) {
            this.departure_destination_id = departure_destination_id;
        }

        public String getDeparture_destination_name() {
            return departure_destination_name;
        }

        public void setDeparture_destination_name(String departure_destination_name) {
            this.departure_destination_name = departure_destination_name;
        }

        public List<RunsBean> getRuns() {
            return runs;
        }

        public void setRuns(List<RunsBean> runs) {
            this.runs = runs;
        }

        /**
         * One departure on the route; its run id identifies the chosen run.
         */
        public static class RunsBean implements Serializable{

            private String start_time;
            private String run_id;
            /**
             * Prices are kept as one unparsed string, so callers interpret its format themselves.
             */
            private String prices;
            private String ticket_category_line_id;
            private String supplier;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getRun_id() {
                return run_id;
            }

            public void setRun_id(String run_id) {
                this.run_id = run_id;
            }

            public String getPrices() {
                return prices;
            }

            public void setPrices(String prices) {
                this.prices = prices;
            }

            public String getTicket_category_line_id() {
                return ticket_category_line_id;
            }

            public void setTicket_category_line_id(String ticket_category_line_id) {
                this.ticket_category_line_id = ticket_category_line_id;
            }

            public String getSupplier() {
                return supplier;
            }

            public void setSupplier(String supplier) {
                this.supplier = supplier;
            }
        }
    }
}
