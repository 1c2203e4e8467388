-- Source of assets/china_city_name (build: python3 -c "import sqlite3; sqlite3.connect('src/main/assets/china_city_name').executescript(open('src/main/assets-src/china_city_name.sql', encoding='utf-8').read())").
-- NameSort is the upper-case pinyin initial: the list groups rows by it and the letter index matches it.
CREATE TABLE T_City (CityId varchar, CityName varchar, NameSort varchar);
INSERT INTO T_City VALUES
('1', '北京市', 'B'),
('2', '重庆市', 'C'),
('3', '成都市', 'C'),
('4', '长沙市', 'C'),
('5', '大连市', 'D'),
('6', '广州市', 'G'),
('7', '杭州市', 'H'),
('8', '哈尔滨市', 'H'),
('9', '昆明市', 'K'),
('10', '南京市', 'N'),
('11', '青岛市', 'Q'),
('12', '上海市', 'S'),
('13', '深圳市', 'S'),
('14', '苏州市', 'S'),
('15', '沈阳市', 'S'),
('16', '天津市', 'T'),
('17', '武汉市', 'W'),
('18', '西安市', 'X'),
('19', '厦门市', 'X'),
('20', '郑州市', 'Z');
