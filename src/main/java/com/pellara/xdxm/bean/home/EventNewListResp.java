/*
 * Models the reply for the invitation home page. The entities object carries two independent
 * lists. The rows list holds one detail record per invited person. The main list holds summary
 * counters for formal courses and trial lessons. A total string sits alongside both lists, and
 * every value is text that passes through the getters and setters unchecked.
 */
package com.pellara.xdxm.bean.home;

import com.pellara.xdxm.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 春学请帖首页
 */
public class EventNewListResp extends BaseResp implements Serializable {

	private static final long serialVersionUID = 3032409963521614688L;
	private Entitis entities;

	public Entitis getEntities() {
		return entities;
	}

	public void setEntities(Entitis entities) {
		this.entities = entities;
	}

	public class Entitis {
		public ArrayList<Rows> rows;
		/**
		 * This list is separate from rows, so the two lists can differ in length, and neither is
		 * derived from the other.
		 */
		public ArrayList<Main> main;
		public String total;
		
		public ArrayList<Main> getMain() {
			return main;
		}

		public void setMain(ArrayList<Main> main) {
			this.main = main;
		}

		public ArrayList<Rows> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Rows> rows) {
			this.rows = rows;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		@Override
		public String toString() {
			// Prints rows, then main, then total. Each list element prints through its own
			// toString.
			return "Entitis [rows=" + rows + ", main=" + main+", total="+total+"]";
		}

		/**
		 * A non-static inner class, as Main is too. Both need an Entitis instance before they can
		 * be created.
		 */
		public class Rows {
			public String info_tel;           //联系电话
			public String formal;             //正式课程，课程已结束
			/**
			 * Text flag, so compare it with "0".equals(reward). A null value falls into neither
			 * the 0 case nor the 1 case.
			 */
			public String reward ;               //是否有打赏 0有1无
			public String gsid;               //主操作人岗位ID
			public String auditions;          //试听课程ID(信息Id)
			/**
			 * The state is a String, so comparisons must use equals, and a null value matches no
			 * state.
			 */
			public String invite_state;        //邀请状态
			public String info_sdname;          //姓名
		
			public String getInfo_tel() {
				return info_tel;
			}

			public void setInfo_tel(String info_tel) {
				this.info_tel = info_tel;
			}

			public String getFormal() {
				return formal;
			}

			public void setFormal(String formal) {
				this.formal = formal;
			}

			
			public String getReward() {
				return reward;
			}

			public void setReward(String reward) {
				this.reward = reward;
			}

			public String getGsid() {
				return gsid;
			}

			public void setGsid(String gsid) {
				this.gsid = gsid;
			}

			public String getAuditions() {
				return auditions;
			}

			public void setAuditions(String auditions) {
				this.auditions = auditions;
			}

			public String getInvite_state() {
				return invite_state;
			}

			public void setInvite_state(String invite_state) {
				this.invite_state = invite_state;
			}

			public String getInfo_sdname() {
				return info_sdname;
			}

			public void setInfo_sdname(String info_sdname) {
				this.info_sdname = info_sdname;
			}

			@Override
			public String toString() {
				return "Rows [info_tel=" + info_tel + ", formal=" + formal + ", reward=" + reward
						+ ", gsid=" + gsid + ", auditions=" + auditions + ", invite_state="
						+ invite_state + ", info_sdname="+ info_sdname + "]";
			}

		}
		/**
		 * Every counter here is a String. Summing amount and count needs parsing first: "4" and
		 * "2" give 6 after Integer.parseInt, while + joins them into "42".
		 */
		public class Main {
			public String amount;             //正式课程场数
			public String people;             //正式课程人数
			public String count;              //试听课场数


			public String getAmount() {
				return amount;
			}

			public void setAmount(String amount) {
				this.amount = amount;
			}

			public String getPeople() {
				return people;
			}

			public void setPeople(String people) {
				this.people = people;
			}

			public String getCount() {
				return count;
			}

			public void setCount(String count) {
				this.count = count;
			}

			@Override
			public String toString() {
				// Prints the three counters in declaration order, and a missing counter prints as
				// null.
				return "Main [amount=" + amount + ", people=" + people + ", count="+ count + "]";
			}

		}
	}
}
